/*
 * Declares an empty package-private abstract class with no members or behavior.
 */
package com.evvirio.qyhl.utils.autobahn;

abstract class Doxygen {}
