package com.elralix.alrajhii.dummy;

/**
 * Holder of the item type that BaseDetailFragment declares for its mItem field.
 */
public class DummyContent {

	public static class DummyItem {
	}
}
