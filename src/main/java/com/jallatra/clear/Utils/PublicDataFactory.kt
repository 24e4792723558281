/*
 * Declares an empty singleton object that has no members at all.
 */
package com.jallatra.clear.Utils

object PublicDataFactory
