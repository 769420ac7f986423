/*
 * Stand-in for the MobPartner ad SDK (an ad service, not rebuilt): the ad a banner shows.
 */
package com.mobpartner.android.publisher.http;

public class MobPartnerAdObject {
}
