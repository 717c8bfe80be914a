package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's BDLocation (com.baidu.location), which no registry serves:
 * one fix as LocationClient reports it, with the city Android's Geocoder names for it.
 */
public class BDLocation {
	/**
	 * Only the city is kept; the SDK's BDLocation also carries coordinates.
	 */
	private final String city;

	BDLocation(String city) {
		this.city = city;
	}

	/** The city of the fix, or null when the address was not asked for or is not known. */
	public String getCity() {
		return city;
	}
}
