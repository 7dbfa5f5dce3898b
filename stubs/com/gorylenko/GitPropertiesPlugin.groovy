// Stand-in for the gradle-git-properties plugin.
package com.gorylenko

import org.gradle.api.Plugin
import org.gradle.api.Project

class GitPropertiesPlugin implements Plugin<Project> {
    void apply(Project project) {
        project.with {
            def task = task('generateGitProperties') {
                doLast {
                    def (id, branch) = 'git rev-parse HEAD --abbrev-ref HEAD'.execute(null, projectDir).text.readLines()
                    // Writes only branch and commit id, while the real plugin writes many more
                    // keys.
                    new File(mkdir("$buildDir/git"), 'git.properties').text = "git.branch=$branch\ngit.commit.id=$id\n"
                }
            }
            processResources.from(files("$buildDir/git").builtBy(task))
        }
    }
}
