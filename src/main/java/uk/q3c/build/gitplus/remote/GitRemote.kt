/*
 * Declares GitRemote as an interface with no members of its own.
 */
package uk.q3c.build.gitplus.remote

interface GitRemote
