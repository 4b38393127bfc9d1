/*
 * Creates GitLab projects through the gitlab4j project API. One route takes a namespace id plus a
 * project, the other passes a full Project model. Exceptions from the client are not wrapped and
 * reach the caller as they are.
 */
package uk.q3c.build.gitplus.remote.gitlab

import com.google.inject.Inject
import org.gitlab4j.api.GitLabApi
import org.gitlab4j.api.models.Project
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import uk.q3c.build.gitplus.gitplus.GitPlus

class DefaultGitLabProjectCreator @Inject
constructor() : GitLabProjectCreator {

    private val log: Logger = LoggerFactory.getLogger(this.javaClass.name)

    // As lateinit, this throws UninitializedPropertyAccessException if it is read before anything
    // assigns it.
    override lateinit var gitPlus: GitPlus

    override fun create(groupId: Int, project: Project, gitLab: GitLabApi): Project {
        log.debug("creating project ${project.path}")
        // Only project.path is sent with the group id, so no other setting on the supplied project
        // reaches GitLab through this overload.
        val newProject = gitLab.projectApi.createProject(groupId, project.path)
        log.debug("project ${newProject.pathWithNamespace} created")
        return newProject
    }


    override fun create(project: Project, gitLab: GitLabApi): Project {
        return gitLab.projectApi.createProject(project)
    }

    private fun updateProjectDetail(from: Project, to: Project) {
        if (from.defaultBranch != null) {
            to.defaultBranch = from.defaultBranch
        }
        if (from.wikiEnabled != null) {
            to.wikiEnabled = from.wikiEnabled
        }
    }


}
