/*
 * Declares KuYinApi as an empty singleton object that holds no members or state.
 */
package com.bramenix.cutmusic2.constants

object KuYinApi
