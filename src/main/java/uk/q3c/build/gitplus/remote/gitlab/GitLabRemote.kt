/*
 * A git remote that also exposes a GitLab-specific query helper.
 */
package uk.q3c.build.gitplus.remote.gitlab

import uk.q3c.build.gitplus.remote.GitRemote
import uk.q3c.build.gitplus.remote.query.GitLabQuery

interface GitLabRemote : GitRemote {

    val query : GitLabQuery

}
