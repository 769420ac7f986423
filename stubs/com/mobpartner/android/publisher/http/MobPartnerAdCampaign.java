/*
 * Stand-in for the MobPartner ad SDK (an ad service, not rebuilt): a loaded campaign.
 */
package com.mobpartner.android.publisher.http;

public class MobPartnerAdCampaign {
}
