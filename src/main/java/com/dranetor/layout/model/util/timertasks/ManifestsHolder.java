/*
 * Plain container for a list of manifest items and a long expiration value.
 */
package com.dranetor.layout.model.util.timertasks;

import com.dranetor.layout.model.ManifestItem;

import java.util.List;

public class ManifestsHolder {
	public List<ManifestItem> manifests;
	public long manifestsExpiration;
}
