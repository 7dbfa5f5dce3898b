/*
 * Applies a fixed build setup to whichever Gradle project uses this plugin: a set of plugins, one
 * Maven repository, the Spring Cloud BOM, Java 8 compatibility, shared dependencies and Nexus
 * upload settings.
 */
package me.miletia.gradle

import org.gradle.api.Plugin
import org.gradle.api.Project

class MicroserviceBootstrapPlugin implements Plugin<Project> {
    @Override
    void apply(Project project) {
        def nexusUrl = project.findProperty('nexusUrl') ?: 'https://repo.corp.example'
        project.with {
            // Plugins come first because the dependencyManagement and nexus blocks below exist
            // only after their plugins are applied.
            apply plugin: 'java'
            apply plugin: 'maven'
            apply plugin: 'idea'
            apply plugin: 'groovy'
            apply plugin: 'org.springframework.boot'
            apply plugin: 'io.spring.dependency-management'
            apply plugin: 'docker'
            apply plugin: 'com.bmuschko.nexus'
            apply plugin: 'com.gorylenko.gradle-git-properties'
            apply plugin: 'com.dorongold.task-tree'

            repositories {
                maven {
                    url "$nexusUrl/repository/maven-public/"
                }
            }

            ext {
                // Stored as an extra property so the BOM coordinate below can interpolate it.
                springCloudVersion = 'Dalston.RELEASE'
            }

            dependencyManagement {
                imports {
                    mavenBom "org.springframework.cloud:spring-cloud-dependencies:${springCloudVersion}"
                }
            }

            sourceCompatibility = 1.8
            targetCompatibility = 1.8

            dependencies {
                // No version is given here, so dependency management must supply it.
                testCompile('org.springframework.boot:spring-boot-starter-test')
                compile 'org.jolokia:jolokia-core:1.3.5'
            }

            nexus {
                // Artifacts are uploaded without signing.
                sign = false
                repositoryUrl = "$nexusUrl/repository/maven-releases/"
                snapshotRepositoryUrl = "$nexusUrl/repository/maven-snapshots/"
            }
        }
    }
}
