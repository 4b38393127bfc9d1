/*
 * Runs read-only lookups against GitLab: groups by full path, all groups, root groups, projects by
 * namespace and path, the authenticated user, and API health. One GitLabApi client is built in the
 * constructor and shared by every query. When a lookup gets null back from the client, it throws
 * NoSuchElementException naming what is missing. groupExists turns any exception into false, and
 * apiStatus turns any exception into RED.
 */
package uk.q3c.build.gitplus.remote.query

import com.google.inject.Inject
import org.gitlab4j.api.GitLabApi
import org.gitlab4j.api.models.Group
import org.gitlab4j.api.models.Project
import org.gitlab4j.api.models.User
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import uk.q3c.build.gitplus.remote.NamespaceProject
import uk.q3c.build.gitplus.remote.RemoteStatus
import uk.q3c.build.gitplus.remote.gitlab.GitLabProvider
import uk.q3c.build.gitplus.util.PropertiesResolver
import java.util.NoSuchElementException

class GitLabQuery @Inject constructor(propertiesResolver: PropertiesResolver, gitLabProvider: GitLabProvider) : GitRemoteQuery {

    val gitLab: GitLabApi
    private val log: Logger = LoggerFactory.getLogger(this.javaClass.name)

    /**
     * The resolver is pointed at the Gradle properties file and the environment variables before
     * the client is requested. This lets the provider's token lookup draw on those sources.
     */
    init {
        propertiesResolver.useGradleFile()
        propertiesResolver.useEnvironmentVariables()
        gitLab = gitLabProvider.get(propertiesResolver)
    }

    override fun groupFromPath(fqPath: String): Group {
        // An empty path is rejected up front, before any remote call is made.
        if (fqPath.isEmpty()) {
            throw IllegalArgumentException("path should not be empty")
        }
        val g = gitLab.groupApi.getGroup(fqPath)
        if (g == null) {
            throw NoSuchElementException(fqPath)
        }
        return g
    }

    override fun groups(): List<Group> {
        return gitLab.groupApi.groups

    }

    /**
     * Returns groups that do not have parent
     */
    fun rootGroups(): List<Group> {
        // A group counts as root only when parentId is null; for example, a subgroup with parentId
        // 12 is dropped.
        return groups().filter { it.parentId == null }

    }

    fun projectFromPath(np: NamespaceProject): Project {
        return projectFromPath(np.namespace, np.project)
    }

    fun projectFromPath(namespace: String, path: String): Project {
        val project = gitLab.projectApi.getProject(namespace, path)
        if (project == null) {
            throw NoSuchElementException(path)
        }
        return project
    }

    /**
     * Any exception counts as "absent", including the IllegalArgumentException for an empty path
     * or a connection failure. So false does not prove the group is missing on the server.
     */
    fun groupExists(fqPath: String): Boolean {
        return try {
            groupFromPath(fqPath)
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Retrieves the "current user" i.e. the user under which other operations are performed
     *
     */
    fun currentUser(): User {
        log.debug("retrieving current user")
        val u = gitLab.userApi.currentUser
        if (u == null) {
            throw NoSuchElementException("current user")
        } else {
            log.debug("current user identified")
            return u
        }

    }

    fun apiStatus(): RemoteStatus {
        return try {
            // Only V4 gives GREEN. Any other version, or any exception raised while reading it,
            // gives RED.
            if (gitLab.apiVersion == GitLabApi.ApiVersion.V4) {
                RemoteStatus.GREEN
            } else {
                RemoteStatus.RED
            }
        } catch (e: Exception) {
            RemoteStatus.RED
        }
    }

}
