/*
 * Supplies a GitLab API client configured from the resolved properties.
 */
package uk.q3c.build.gitplus.remote.gitlab

import org.gitlab4j.api.GitLabApi
import uk.q3c.build.gitplus.util.PropertiesResolver

interface GitLabProvider {
    fun get(propertiesResolver: PropertiesResolver): GitLabApi
}
