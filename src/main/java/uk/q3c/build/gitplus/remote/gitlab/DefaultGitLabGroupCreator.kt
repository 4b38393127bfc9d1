/*
 * Creates GitLab groups through the gitlab4j group API and logs the path before and after the
 * call. Any exception from the client is wrapped in a GitPlusException that names the group path.
 * The overload that takes a parent id sets the parent on the group and then hands it to the plain
 * create.
 */
package uk.q3c.build.gitplus.remote.gitlab

import com.google.inject.Inject
import org.gitlab4j.api.GitLabApi
import org.gitlab4j.api.models.Group
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import uk.q3c.build.gitplus.gitplus.GitPlusException

class DefaultGitLabGroupCreator @Inject
constructor() : GitLabGroupCreator {
    private val log: Logger = LoggerFactory.getLogger(javaClass.name)
    override fun create(group: Group, gitLab: GitLabApi): Group {
        log.debug("creating group ${group.path}")
        try {
            val g = gitLab.groupApi.addGroup(group)
            log.debug("group ${g.fullPath} created")
            return g

        } catch (e: Exception) {
            throw GitPlusException("Creation of Group ${group.path} failed", e)
        }
    }

    override fun create(parentGroup: Int, group: Group, gitLab: GitLabApi): Group {
        // Delegating here lets the parent-id route share the same logging and error wrapping as
        // the top-level case.
        return create(group.withParentId(parentGroup), gitLab)
    }
}
