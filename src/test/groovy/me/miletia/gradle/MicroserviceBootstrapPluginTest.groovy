/*
 * Turns the README's first fenced build script into a project that takes the plugin from the test
 * classpath, runs every task, then checks the jar contents, IDE file, Dockerfile, commit id,
 * published POM and task tree.
 */
package me.miletia.gradle

class MicroserviceBootstrapPluginTest {
    void testReadmeBuildRunsEveryJob() {
        // In this clone, so the build's commit is its HEAD
        def dir = new File('target/d').absoluteFile
        def f = { new File(dir, it) }
        def run = { it.execute(null, dir).text }
        dir.mkdirs()
        f('build.gradle').text = new File('README.md').text.split('```')[1]
                .replaceFirst(/'me.*'/, "files(${System.getProperty('java.class.path').split(':').inspect()})")
        run "gradle -PnexusUrl=file:$dir build uploadArchives idea dock"
        run 'jar xf build/libs/d-1.jar'
        assert ['BOOT-INF/lib/jolokia-core-1.3.5.jar', 'd.ipr', 'build/docker/Dockerfile'].every { f(it).exists() }
        assert f('BOOT-INF/classes/git.properties').text.contains(run('git rev-parse HEAD'))
        assert f('repository/maven-releases/g/d/1/d-1.pom').text.with { contains('starter-test') && contains('Dalston') }
        assert run('gradle taskTree build').contains('+--- :assemble')
    }
}
