/*
 * Unchecked exception whose required cause keeps the underlying failure, such as a
 * GitLabApiException.
 */
package uk.q3c.build.gitplus.gitplus

class GitPlusException(message: String, cause: Throwable) : RuntimeException(message, cause)
