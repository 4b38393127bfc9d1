/*
 * Guice builds this remote around an injected GitLabQuery, which it exposes unchanged as query.
 */
package uk.q3c.build.gitplus.remote.gitlab

import com.google.inject.Inject
import uk.q3c.build.gitplus.remote.query.GitLabQuery

class DefaultGitLabRemote @Inject constructor(override val query: GitLabQuery) : GitLabRemote
