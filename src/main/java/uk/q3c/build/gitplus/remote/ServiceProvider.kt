/*
 * Hosts supported; the lowercased name starts token keys such as gitlabApiTokenIssueCreate.
 */
package uk.q3c.build.gitplus.remote

enum class ServiceProvider {
    GITHUB, GITLAB
}
