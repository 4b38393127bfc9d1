package uk.q3c.build.gitplus.util

import com.google.inject.Inject
import uk.q3c.build.gitplus.remote.ServiceProvider
import java.io.File
import java.util.NoSuchElementException
import java.util.Properties

/**
 * Looks a property up in the sources added, in their order.
 */
class PropertiesResolver @Inject constructor() {
    private val sources: MutableList<(String) -> String?> = mutableListOf()

    /**
     * Adds .gradle/gradle.properties under user.home, if it exists.
     */
    fun useGradleFile() {
        val file = File(System.getProperty("user.home"), ".gradle/gradle.properties")
        if (file.exists()) {
            val properties = Properties()
            file.inputStream().use { properties.load(it) }
            sources.add { key -> properties.getProperty(key) }
        }
    }

    /**
     * Adds the environment, where gitlabApiTokenIssueCreate is spelt GITLAB_API_TOKEN_ISSUE_CREATE.
     */
    fun useEnvironmentVariables() {
        sources.add { key -> System.getenv(key.replace(Regex("([a-z])([A-Z])"), "$1_$2").uppercase()) }
    }

    fun apiTokenIssueCreate(serviceProvider: ServiceProvider): String {
        val key = "${serviceProvider.name.lowercase()}ApiTokenIssueCreate"
        return sources.firstNotNullOfOrNull { it(key) } ?: throw NoSuchElementException(key)
    }
}
