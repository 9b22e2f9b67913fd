/*
 * Contract for file lists: a type label and string values per id.
 */
package com.elralix.alrajhii.baseBehaviors;

interface FileListBehavior {

	public abstract String getType();

	public abstract String[] getValues(long id);

}
