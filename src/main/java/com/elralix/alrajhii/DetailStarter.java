/*
 * Declares an empty public class with no fields or methods.
 */
package com.elralix.alrajhii;

public class DetailStarter {}
