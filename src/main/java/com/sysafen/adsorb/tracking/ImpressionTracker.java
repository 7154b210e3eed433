package com.sysafen.adsorb.tracking;

/**
 * One ad impression: the type of ad and the network that served it.
 */
public class ImpressionTracker {

	/**
	 * Immutable; toString gives "type/network", which the logs use.
	 */
	private final String mType;
	private final String mNetwork;

	public ImpressionTracker(String type, String network) {
		mType = type;
		mNetwork = network;
	}

	@Override
	public String toString() {
		return mType + "/" + mNetwork;
	}
}
