/*
 * A class that can't be instantiated from outside, because its only constructor is private.
 */
package com.vungle.ads

class d0_2 private constructor()
