/*
 * Checks that PropertiesResolver looks in the gradle file before the environment, and that it
 * fails with the missing key's name when neither source has the key.
 */
package uk.q3c.build.gitplus.util

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import org.junit.jupiter.api.io.TempDir
import uk.q3c.build.gitplus.remote.ServiceProvider
import java.io.File

// surefire sets GITLAB_API_TOKEN_ISSUE_CREATE=test-token
class PropertiesResolverTest {
    @TempDir
    lateinit var home: File

    /**
     * Writes a temporary gradle.properties and points user.home at it only while useGradleFile
     * reads it, then restores the real home before the environment is added.
     */
    private fun token(gradleProperties: String, serviceProvider: ServiceProvider = ServiceProvider.GITLAB): String {
        File(home, ".gradle").mkdir()
        File(home, ".gradle/gradle.properties").writeText(gradleProperties)
        val userHome = System.getProperty("user.home")
        System.setProperty("user.home", home.path)
        val resolver = PropertiesResolver()
        resolver.useGradleFile()
        System.setProperty("user.home", userHome)
        resolver.useEnvironmentVariables()
        return resolver.apiTokenIssueCreate(serviceProvider)
    }

    @Test
    fun tokenFromGradleFileWinsOverEnvironment() {
        assertEquals("file-token", token("gitlabApiTokenIssueCreate=file-token"))
    }

    @Test
    fun tokenFromEnvironmentWhenFileLacksIt() {
        assertEquals("test-token", token("other=1"))
    }

    @Test
    fun missingTokenFailsNamingTheKey() {
        // The file is empty and no GitHub variable is set, so both sources miss and the exception
        // message is the key.
        assertEquals("githubApiTokenIssueCreate", assertThrows<NoSuchElementException> { token("", ServiceProvider.GITHUB) }.message)
    }
}
