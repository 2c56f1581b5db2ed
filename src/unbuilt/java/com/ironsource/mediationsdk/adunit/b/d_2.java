/*
 * Turns ad-lifecycle events into numeric event ids and sends them, with merged parameters, to an
 * event sink chosen by ad unit. The constructor fixes the ad unit and the reporting source, picks
 * the sink, and fills four tables, one per ad unit, that map each event to a pair of ids. It then
 * creates six helper objects, each given this instance. Reporting goes through a(event, params,
 * timestamp): the ad unit picks the table, the source picks one id from the pair, and an id of -1
 * or a missing entry ends the call without sending. Otherwise the provider field's parameters are
 * merged with the caller's, the caller's winning, and packed with the id and timestamp into one
 * record for the sink.
 */
package com.ironsource.mediationsdk.adunit.b;

import com.ironsource.mediationsdk.IronSource;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class d_2 {
	/**
	 * Ad unit this reporter serves; it picks the sink at construction and, in a(), which of the
	 * four tables is used. Any unit other than interstitial, rewarded video, banner and native ad
	 * matches no table, so a() sends nothing for it.
	 */
	public final IronSource.AD_UNIT h;
	/**
	 * Sink that each event record is handed to in a(); set once in the constructor from the ad
	 * unit.
	 */
	public final com.ironsource.mediationsdk.events.b_2 j;
	/**
	 * Source column used for every lookup: MEDIATION takes the first id of each pair, and any
	 * other value, null included, takes the second.
	 */
	public final b_2 i;
	
	
	/**
	 * Supplies per-event base parameters that go into every record first; a() skips it when null,
	 * and being public and non-final it can be replaced after construction.
	 */
	public c_2 a;
	/**
	 * Interstitial table: keys are event constants, values are a_2 id pairs; it is raw-typed,
	 * hence the casts in a().
	 */
	public final HashMap k;
	/**
	 * Rewarded video table, same layout as k.
	 */
	public final HashMap l;
	/**
	 * Banner table, same layout as k.
	 */
	public final HashMap m;
	/**
	 * Native ad table, same layout as k.
	 */
	public final HashMap n;
	/**
	 * Helper objects, each constructed with a reference to this reporter once every other field is
	 * set.
	 */
	public g_2 b;
	public h_2 c;
	public i_2 d;
	public e_2 e;
	public com.ironsource.mediationsdk.adunit.b.a_2 f;
	public j_2 g;
	
	
	
	
	/**
	 * Order matters: h, i and a are assigned and the sink is chosen before the tables are filled,
	 * and the helpers come last, so whatever they read from this instance while being built is
	 * already in place.
	 */
	public d_2(IronSource.AD_UNIT ad_unit, b_2 eventSource, c_2 paramProvider) {
		this.h = ad_unit;
		this.i = eventSource;
		this.a = paramProvider;
		// Rewarded video and offerwall share the sink from events.i_2.d(); every other unit uses
		// events.e_2.d(). Offerwall has no table of its own, so in a() its lookup stays at -1 and
		// nothing reaches this sink from it.
		this.j = ad_unit.equals(IronSource.AD_UNIT.REWARDED_VIDEO) ||
				ad_unit.equals(IronSource.AD_UNIT.OFFERWALL)
				? com.ironsource.mediationsdk.events.i_2.d() : com.ironsource.mediationsdk.events.e_2.d();
		
		// Event Code Matrix Interstitial
		k = new HashMap();
		// Each entry is a_2(mediationId, providerId), and -1 in a column means that source does
		// not report the event. Example: INIT_STARTED gives 82312 for MEDIATION and -1, so
		// nothing, for PROVIDER.
		k.put(com.ironsource.mediationsdk.adunit.b.b_2.INIT_STARTED, new a_2(82312, -1));
		k.put(com.ironsource.mediationsdk.adunit.b.b_2.INIT_ENDED, new a_2(82313, -1));
		// SESSION_CAPPED is reported only from the provider side (2401), while PLACEMENT_CAPPED is
		// reported only from the mediation side (2400).
		k.put(com.ironsource.mediationsdk.adunit.b.b_2.SESSION_CAPPED, new a_2(-1, 2401));
		k.put(com.ironsource.mediationsdk.adunit.b.b_2.PLACEMENT_CAPPED, new a_2(2400, -1));
		k.put(com.ironsource.mediationsdk.adunit.b.b_2.AUCTION_REQUEST, new a_2(2000, -1));
		k.put(com.ironsource.mediationsdk.adunit.b.b_2.AUCTION_SUCCESS, new a_2(2301, -1));
		k.put(com.ironsource.mediationsdk.adunit.b.b_2.AUCTION_FAILED, new a_2(2300, -1));
		k.put(com.ironsource.mediationsdk.adunit.b.b_2.AUCTION_REQUEST_WATERFALL, new a_2(2310, -1));
		k.put(com.ironsource.mediationsdk.adunit.b.b_2.AUCTION_RESULT_WATERFALL, new a_2(2311, -1));
		
		// A pair of -1 values keeps the event as a known key but makes a() return early for either
		// source, with the same result as a missing key.
		k.put(com.ironsource.mediationsdk.adunit.b.b_2.INIT_SUCCESS, new a_2(-1, -1));
		k.put(com.ironsource.mediationsdk.adunit.b.b_2.INIT_FAILED, new a_2(-1, -1));
		k.put(com.ironsource.mediationsdk.adunit.b.b_2.SHOW_AD_SUCCESS, new a_2(-1, 2202));
		// Open, close and click are provider-only here, whereas the banner and native tables give
		// AD_OPENED and AD_CLICKED an id on both sides.
		k.put(com.ironsource.mediationsdk.adunit.b.b_2.AD_OPENED, new a_2(-1, 2005));
		k.put(com.ironsource.mediationsdk.adunit.b.b_2.AD_CLOSED, new a_2(-1, 2204));
		k.put(com.ironsource.mediationsdk.adunit.b.b_2.AD_CLICKED, new a_2(-1, 2006));
		// Load and show entries carry an id on both sides, so one event maps to a different id
		// depending on the source: LOAD_AD gives 2001 for MEDIATION and 2002 for PROVIDER.
		k.put(com.ironsource.mediationsdk.adunit.b.b_2.LOAD_AD, new a_2(2001, 2002));
		k.put(com.ironsource.mediationsdk.adunit.b.b_2.LOAD_AD_SUCCESS, new a_2(2004, 2003));
		k.put(com.ironsource.mediationsdk.adunit.b.b_2.LOAD_AD_FAILED_WITH_REASON, new a_2(2110, 2200));
		k.put(com.ironsource.mediationsdk.adunit.b.b_2.LOAD_AD_NO_FILL, new a_2(-1, 2213));
		k.put(com.ironsource.mediationsdk.adunit.b.b_2.SHOW_AD, new a_2(2100, 2201));
		k.put(com.ironsource.mediationsdk.adunit.b.b_2.SHOW_AD_FAILED, new a_2(2111, 2203));
		k.put(com.ironsource.mediationsdk.adunit.b.b_2.AD_UNIT_CAPPED, new a_2(2303, -1));
		
		k.put(com.ironsource.mediationsdk.adunit.b.b_2.COLLECT_TOKEN, new a_2(2320, -1));
		k.put(com.ironsource.mediationsdk.adunit.b.b_2.COLLECT_TOKENS_COMPLETED, new a_2(2321, -1));
		k.put(com.ironsource.mediationsdk.adunit.b.b_2.COLLECT_TOKENS_FAILED, new a_2(2322, -1));
		k.put(com.ironsource.mediationsdk.adunit.b.b_2.INSTANCE_COLLECT_TOKEN, new a_2(2020, -1));
		k.put(com.ironsource.mediationsdk.adunit.b.b_2.INSTANCE_COLLECT_TOKEN_SUCCESS, new a_2(2021, -1));
		k.put(com.ironsource.mediationsdk.adunit.b.b_2.INSTANCE_COLLECT_TOKEN_FAILED, new a_2(2022, -1));
		k.put(com.ironsource.mediationsdk.adunit.b.b_2.INSTANCE_COLLECT_TOKEN_TIMED_OUT, new a_2(2023, -1));
		
		// Troubleshooting entries repeat one id in both columns, so the source never changes the
		// id reported for them.
		k.put(com.ironsource.mediationsdk.adunit.b.b_2.TROUBLESHOOT_PROVIDER_SETTINGS_MISSING, new a_2(82040, 82040));
		k.put(com.ironsource.mediationsdk.adunit.b.b_2.TROUBLESHOOT_BIDDING_DATA_MISSING, new a_2(82041, 82041));
		k.put(com.ironsource.mediationsdk.adunit.b.b_2.TROUBLESHOOT_UNEXPECTED_INIT_SUCCESS, new a_2(82050, 82050));
		k.put(com.ironsource.mediationsdk.adunit.b.b_2.TROUBLESHOOT_UNEXPECTED_INIT_FAILED, new a_2(82051, 82051));
		k.put(com.ironsource.mediationsdk.adunit.b.b_2.TROUBLESHOOT_UNEXPECTED_AUCTION_SUCCESS, new a_2(82060, 82060));
		k.put(com.ironsource.mediationsdk.adunit.b.b_2.TROUBLESHOOT_UNEXPECTED_AUCTION_FAILED, new a_2(82061, 82061));
		k.put(com.ironsource.mediationsdk.adunit.b.b_2.TROUBLESHOOT_UNEXPECTED_LOAD_SUCCESS, new a_2(82070, 82070));
		k.put(com.ironsource.mediationsdk.adunit.b.b_2.TROUBLESHOOT_UNEXPECTED_LOAD_FAILED, new a_2(82071, 82071));
		k.put(com.ironsource.mediationsdk.adunit.b.b_2.TROUBLESHOOT_UNEXPECTED_SHOW_FAILED, new a_2(82074, 82074));
		k.put(com.ironsource.mediationsdk.adunit.b.b_2.TROUBLESHOOT_UNEXPECTED_CLOSED, new a_2(82075, 82075));
		k.put(com.ironsource.mediationsdk.adunit.b.b_2.TROUBLESHOOT_UNEXPECTED_TIMEOUT, new a_2(82073, 82073));
		k.put(com.ironsource.mediationsdk.adunit.b.b_2.TROUBLESHOOT_INTERNAL_ERROR, new a_2(82072, 82072));
		// 88001 appears in all four tables and 88002 in every table except rewarded, so these two
		// ids alone do not tell the ad unit apart.
		k.put(com.ironsource.mediationsdk.adunit.b.b_2.TROUBLESHOOT_ADAPTER_REPOSITORY_INTERNAL_ERROR, new a_2(88001, 88001));
		k.put(com.ironsource.mediationsdk.adunit.b.b_2.TROUBLESHOOT_AUCTION_SUCCESSFUL_RECOVERY_ERROR, new a_2(88002, 88002));
		// Unlike the other troubleshooting entries, this one is mediation-only, here and in each
		// of the other three tables.
		k.put(com.ironsource.mediationsdk.adunit.b.b_2.TROUBLESHOOT_NOTIFICATION_ERROR, new a_2(82317, -1));

		
		// Event Code Matrix Rewarded
		l = new HashMap();
		// Same layout as the interstitial table, with rewarded ids mostly in the 1000s and 81000s.
		l.put(com.ironsource.mediationsdk.adunit.b.b_2.INIT_STARTED, new a_2(81312, -1));
		l.put(com.ironsource.mediationsdk.adunit.b.b_2.INIT_ENDED, new a_2(81313, -1));
		l.put(com.ironsource.mediationsdk.adunit.b.b_2.SESSION_CAPPED, new a_2(-1, 1401));
		l.put(com.ironsource.mediationsdk.adunit.b.b_2.PLACEMENT_CAPPED, new a_2(1400, -1));
		l.put(com.ironsource.mediationsdk.adunit.b.b_2.AUCTION_REQUEST, new a_2(1300, -1));
		l.put(com.ironsource.mediationsdk.adunit.b.b_2.AUCTION_SUCCESS, new a_2(1302, -1));
		l.put(com.ironsource.mediationsdk.adunit.b.b_2.AUCTION_FAILED, new a_2(1301, -1));
		l.put(com.ironsource.mediationsdk.adunit.b.b_2.AUCTION_REQUEST_WATERFALL, new a_2(1310, -1));
		l.put(com.ironsource.mediationsdk.adunit.b.b_2.AUCTION_RESULT_WATERFALL, new a_2(1311, -1));
		
		
		l.put(com.ironsource.mediationsdk.adunit.b.b_2.INIT_SUCCESS, new a_2(-1, -1));
		l.put(com.ironsource.mediationsdk.adunit.b.b_2.INIT_FAILED, new a_2(-1, -1));
		// Visibility, start, end and reward events are keyed only in this table.
		l.put(com.ironsource.mediationsdk.adunit.b.b_2.AD_VISIBLE, new a_2(-1, 1206));
		l.put(com.ironsource.mediationsdk.adunit.b.b_2.AD_OPENED, new a_2(-1, 1005));
		l.put(com.ironsource.mediationsdk.adunit.b.b_2.AD_CLOSED, new a_2(-1, 1203));
		l.put(com.ironsource.mediationsdk.adunit.b.b_2.AD_STARTED, new a_2(-1, 1204));
		l.put(com.ironsource.mediationsdk.adunit.b.b_2.AD_ENDED, new a_2(-1, 1205));
		l.put(com.ironsource.mediationsdk.adunit.b.b_2.AD_CLICKED, new a_2(-1, 1006));
		l.put(com.ironsource.mediationsdk.adunit.b.b_2.AD_REWARDED, new a_2(-1, 1010));
		// Availability changes exist only in this table; the other units find no key for these
		// events and report nothing.
		l.put(com.ironsource.mediationsdk.adunit.b.b_2.AD_AVAILABILITY_CHANGED_TRUE, new a_2(1111, 1207));
		l.put(com.ironsource.mediationsdk.adunit.b.b_2.AD_AVAILABILITY_CHANGED_FALSE, new a_2(1112, 1208));
		l.put(com.ironsource.mediationsdk.adunit.b.b_2.LOAD_AD, new a_2(1000, 1001));
		l.put(com.ironsource.mediationsdk.adunit.b.b_2.LOAD_AD_SUCCESS, new a_2(1003, 1002));
		// LOAD_AD_FAILED is keyed only here and only for PROVIDER; the other tables carry just
		// LOAD_AD_FAILED_WITH_REASON.
		l.put(com.ironsource.mediationsdk.adunit.b.b_2.LOAD_AD_FAILED, new a_2(-1, 1200));
		l.put(com.ironsource.mediationsdk.adunit.b.b_2.LOAD_AD_FAILED_WITH_REASON, new a_2(1220, 1212));
		l.put(com.ironsource.mediationsdk.adunit.b.b_2.LOAD_AD_NO_FILL, new a_2(-1, 1213));
		l.put(com.ironsource.mediationsdk.adunit.b.b_2.SHOW_AD, new a_2(1100, 1201));
		l.put(com.ironsource.mediationsdk.adunit.b.b_2.SHOW_AD_CHANCE, new a_2(-1, 1209));
		l.put(com.ironsource.mediationsdk.adunit.b.b_2.SHOW_AD_FAILED, new a_2(1113, 1202));
		l.put(com.ironsource.mediationsdk.adunit.b.b_2.AD_UNIT_CAPPED, new a_2(1303, -1));
		
		l.put(com.ironsource.mediationsdk.adunit.b.b_2.COLLECT_TOKEN, new a_2(1320, -1));
		l.put(com.ironsource.mediationsdk.adunit.b.b_2.COLLECT_TOKENS_COMPLETED, new a_2(1321, -1));
		l.put(com.ironsource.mediationsdk.adunit.b.b_2.COLLECT_TOKENS_FAILED, new a_2(1322, -1));
		l.put(com.ironsource.mediationsdk.adunit.b.b_2.INSTANCE_COLLECT_TOKEN, new a_2(1020, -1));
		// From the per-instance token result onward, rewarded, banner and native put the same id
		// in both columns, whereas interstitial reports these three events only from the mediation
		// side.
		l.put(com.ironsource.mediationsdk.adunit.b.b_2.INSTANCE_COLLECT_TOKEN_SUCCESS, new a_2(1021, 1021));
		l.put(com.ironsource.mediationsdk.adunit.b.b_2.INSTANCE_COLLECT_TOKEN_FAILED, new a_2(1022, 1022));
		l.put(com.ironsource.mediationsdk.adunit.b.b_2.INSTANCE_COLLECT_TOKEN_TIMED_OUT, new a_2(1023, 1023));
		
		l.put(com.ironsource.mediationsdk.adunit.b.b_2.TROUBLESHOOT_PROVIDER_SETTINGS_MISSING, new a_2(81040, 81040));
		l.put(com.ironsource.mediationsdk.adunit.b.b_2.TROUBLESHOOT_BIDDING_DATA_MISSING, new a_2(81041, 81041));
		l.put(com.ironsource.mediationsdk.adunit.b.b_2.TROUBLESHOOT_UNEXPECTED_INIT_SUCCESS, new a_2(81050, 81050));
		l.put(com.ironsource.mediationsdk.adunit.b.b_2.TROUBLESHOOT_UNEXPECTED_INIT_FAILED, new a_2(81051, 81051));
		l.put(com.ironsource.mediationsdk.adunit.b.b_2.TROUBLESHOOT_UNEXPECTED_AUCTION_SUCCESS, new a_2(81060, 81060));
		l.put(com.ironsource.mediationsdk.adunit.b.b_2.TROUBLESHOOT_UNEXPECTED_AUCTION_FAILED, new a_2(81061, 81061));
		l.put(com.ironsource.mediationsdk.adunit.b.b_2.TROUBLESHOOT_UNEXPECTED_LOAD_SUCCESS, new a_2(81070, 81070));
		l.put(com.ironsource.mediationsdk.adunit.b.b_2.TROUBLESHOOT_UNEXPECTED_LOAD_FAILED, new a_2(81071, 81071));
		l.put(com.ironsource.mediationsdk.adunit.b.b_2.TROUBLESHOOT_UNEXPECTED_SHOW_FAILED, new a_2(81074, 81074));
		l.put(com.ironsource.mediationsdk.adunit.b.b_2.TROUBLESHOOT_UNEXPECTED_TIMEOUT, new a_2(81073, 81073));
		l.put(com.ironsource.mediationsdk.adunit.b.b_2.TROUBLESHOOT_UNEXPECTED_CLOSED, new a_2(81075, 81075));
		l.put(com.ironsource.mediationsdk.adunit.b.b_2.TROUBLESHOOT_LOAD_FAILED, new a_2(81001, 81001));
		l.put(com.ironsource.mediationsdk.adunit.b.b_2.TROUBLESHOOT_INTERNAL_ERROR, new a_2(81072, 81072));
		l.put(com.ironsource.mediationsdk.adunit.b.b_2.TROUBLESHOOT_ADAPTER_REPOSITORY_INTERNAL_ERROR, new a_2(88001, 88001));
		// Waterfall overhead, TROUBLESHOOT_LOAD_FAILED and TROUBLESHOOT_AD_EXPIRED appear only in
		// this table, which in turn lacks the auction recovery entry the other three carry.
		l.put(com.ironsource.mediationsdk.adunit.b.b_2.TROUBLESHOOTING_WATERFALL_OVERHEAD, new a_2(81318, 81318));
		l.put(com.ironsource.mediationsdk.adunit.b.b_2.TROUBLESHOOT_NOTIFICATION_ERROR, new a_2(81317, -1));
		l.put(com.ironsource.mediationsdk.adunit.b.b_2.TROUBLESHOOT_AD_EXPIRED, new a_2(81323, 81323));


		// Event Code Matrix Banner
		m = new HashMap();
		// The banner table has no SESSION_CAPPED entry, so for banners that event is dropped from
		// both sources.
		m.put(com.ironsource.mediationsdk.adunit.b.b_2.INIT_STARTED, new a_2(83312, -1));
		m.put(com.ironsource.mediationsdk.adunit.b.b_2.INIT_ENDED, new a_2(83313, -1));
		m.put(com.ironsource.mediationsdk.adunit.b.b_2.PLACEMENT_CAPPED, new a_2(3400, -1));
		m.put(com.ironsource.mediationsdk.adunit.b.b_2.AUCTION_REQUEST, new a_2(3500, -1));
		m.put(com.ironsource.mediationsdk.adunit.b.b_2.AUCTION_SUCCESS, new a_2(3502, -1));
		m.put(com.ironsource.mediationsdk.adunit.b.b_2.AUCTION_FAILED, new a_2(3501, -1));
		m.put(com.ironsource.mediationsdk.adunit.b.b_2.AUCTION_REQUEST_WATERFALL, new a_2(3510, -1));
		m.put(com.ironsource.mediationsdk.adunit.b.b_2.AUCTION_RESULT_WATERFALL, new a_2(3511, -1));


		m.put(com.ironsource.mediationsdk.adunit.b.b_2.INIT_SUCCESS, new a_2(-1, -1));
		m.put(com.ironsource.mediationsdk.adunit.b.b_2.INIT_FAILED, new a_2(-1, -1));
		m.put(com.ironsource.mediationsdk.adunit.b.b_2.AD_OPENED, new a_2(3119, 3009));
		m.put(com.ironsource.mediationsdk.adunit.b.b_2.AD_CLICKED, new a_2(3112, 3008));
		m.put(com.ironsource.mediationsdk.adunit.b.b_2.LOAD_AD, new a_2(3001, 3002));
		// Reload variants are keyed only in the banner table, each with its own pair next to the
		// matching load entry: RELOAD_AD gives 3011/3012 where LOAD_AD gives 3001/3002.
		m.put(com.ironsource.mediationsdk.adunit.b.b_2.RELOAD_AD, new a_2(3011, 3012));
		m.put(com.ironsource.mediationsdk.adunit.b.b_2.LOAD_AD_SUCCESS, new a_2(3110, 3005));
		m.put(com.ironsource.mediationsdk.adunit.b.b_2.RELOAD_AD_SUCCESS, new a_2(3116, 3015));
		m.put(com.ironsource.mediationsdk.adunit.b.b_2.LOAD_AD_FAILED_WITH_REASON, new a_2(3111, 3300));
		m.put(com.ironsource.mediationsdk.adunit.b.b_2.RELOAD_AD_FAILED_WITH_REASON, new a_2(3201, 3301));
		m.put(com.ironsource.mediationsdk.adunit.b.b_2.LOAD_AD_NO_FILL, new a_2(-1, 3306));
		m.put(com.ironsource.mediationsdk.adunit.b.b_2.RELOAD_AD_NO_FILL, new a_2(-1, 3307));
		m.put(com.ironsource.mediationsdk.adunit.b.b_2.AD_UNIT_CAPPED, new a_2(3506, -1));
		
		m.put(com.ironsource.mediationsdk.adunit.b.b_2.COLLECT_TOKEN, new a_2(3520, -1));
		m.put(com.ironsource.mediationsdk.adunit.b.b_2.COLLECT_TOKENS_COMPLETED, new a_2(3521, -1));
		m.put(com.ironsource.mediationsdk.adunit.b.b_2.COLLECT_TOKENS_FAILED, new a_2(3522, -1));
		m.put(com.ironsource.mediationsdk.adunit.b.b_2.INSTANCE_COLLECT_TOKEN, new a_2(3020, -1));
		m.put(com.ironsource.mediationsdk.adunit.b.b_2.INSTANCE_COLLECT_TOKEN_SUCCESS, new a_2(3021, 3021));
		m.put(com.ironsource.mediationsdk.adunit.b.b_2.INSTANCE_COLLECT_TOKEN_FAILED, new a_2(3022, 3022));
		m.put(com.ironsource.mediationsdk.adunit.b.b_2.INSTANCE_COLLECT_TOKEN_TIMED_OUT, new a_2(3023, 3023));

		m.put(com.ironsource.mediationsdk.adunit.b.b_2.DESTROY_AD, new a_2(3100, 3305));
		// SKIP_RELOAD_AD is mediation-only; the leave-application and screen events below report
		// from both sides.
		m.put(com.ironsource.mediationsdk.adunit.b.b_2.SKIP_RELOAD_AD, new a_2(3200, -1));
		m.put(com.ironsource.mediationsdk.adunit.b.b_2.AD_LEFT_APPLICATION, new a_2(3115, 3304));
		m.put(com.ironsource.mediationsdk.adunit.b.b_2.AD_PRESENT_SCREEN, new a_2(3113, 3302));
		m.put(com.ironsource.mediationsdk.adunit.b.b_2.AD_DISMISS_SCREEN, new a_2(3114, 3303));

		m.put(com.ironsource.mediationsdk.adunit.b.b_2.TROUBLESHOOT_PROVIDER_SETTINGS_MISSING, new a_2(83040, 83040));
		m.put(com.ironsource.mediationsdk.adunit.b.b_2.TROUBLESHOOT_BIDDING_DATA_MISSING, new a_2(83041, 83041));
		m.put(com.ironsource.mediationsdk.adunit.b.b_2.TROUBLESHOOT_UNEXPECTED_INIT_SUCCESS, new a_2(83050, 83050));
		m.put(com.ironsource.mediationsdk.adunit.b.b_2.TROUBLESHOOT_UNEXPECTED_INIT_FAILED, new a_2(83051, 83051));
		m.put(com.ironsource.mediationsdk.adunit.b.b_2.TROUBLESHOOT_UNEXPECTED_AUCTION_SUCCESS, new a_2(83060, 83060));
		m.put(com.ironsource.mediationsdk.adunit.b.b_2.TROUBLESHOOT_UNEXPECTED_AUCTION_FAILED, new a_2(83061, 83061));
		m.put(com.ironsource.mediationsdk.adunit.b.b_2.TROUBLESHOOT_UNEXPECTED_LOAD_SUCCESS, new a_2(83070, 83070));
		m.put(com.ironsource.mediationsdk.adunit.b.b_2.TROUBLESHOOT_UNEXPECTED_LOAD_FAILED, new a_2(83071, 83071));
		m.put(com.ironsource.mediationsdk.adunit.b.b_2.TROUBLESHOOT_UNEXPECTED_RELOAD_SUCCESS, new a_2(83074, 83074));
		m.put(com.ironsource.mediationsdk.adunit.b.b_2.TROUBLESHOOT_UNEXPECTED_RELOAD_FAILED, new a_2(83075, 83075));
		m.put(com.ironsource.mediationsdk.adunit.b.b_2.TROUBLESHOOT_UNEXPECTED_TIMEOUT, new a_2(83073, 83073));
		m.put(com.ironsource.mediationsdk.adunit.b.b_2.TROUBLESHOOT_UNEXPECTED_OPENED, new a_2(83076, 83076));
		m.put(com.ironsource.mediationsdk.adunit.b.b_2.TROUBLESHOOT_INTERNAL_ERROR, new a_2(83072, 83072));
		m.put(com.ironsource.mediationsdk.adunit.b.b_2.TROUBLESHOOT_ADAPTER_REPOSITORY_INTERNAL_ERROR, new a_2(88001, 88001));
		m.put(com.ironsource.mediationsdk.adunit.b.b_2.TROUBLESHOOT_AUCTION_SUCCESSFUL_RECOVERY_ERROR, new a_2(88002, 88002));
		m.put(com.ironsource.mediationsdk.adunit.b.b_2.TROUBLESHOOT_NOTIFICATION_ERROR, new a_2(83317, -1));

		
		// Event Code Matrix Native
		n = new HashMap();
		// The native table follows the banner one with 4000s and 84000s ids, but lacks the reload,
		// skip-reload and screen events.
		n.put(com.ironsource.mediationsdk.adunit.b.b_2.INIT_STARTED, new a_2(84312, -1));
		n.put(com.ironsource.mediationsdk.adunit.b.b_2.INIT_ENDED, new a_2(84313, -1));
		n.put(com.ironsource.mediationsdk.adunit.b.b_2.PLACEMENT_CAPPED, new a_2(4400, -1));
		n.put(com.ironsource.mediationsdk.adunit.b.b_2.AUCTION_REQUEST, new a_2(4500, -1));
		n.put(com.ironsource.mediationsdk.adunit.b.b_2.AUCTION_SUCCESS, new a_2(4502, -1));
		n.put(com.ironsource.mediationsdk.adunit.b.b_2.AUCTION_FAILED, new a_2(4501, -1));
		n.put(com.ironsource.mediationsdk.adunit.b.b_2.AUCTION_REQUEST_WATERFALL, new a_2(4510, -1));
		n.put(com.ironsource.mediationsdk.adunit.b.b_2.AUCTION_RESULT_WATERFALL, new a_2(4511, -1));

		n.put(com.ironsource.mediationsdk.adunit.b.b_2.INIT_SUCCESS, new a_2(-1, -1));
		n.put(com.ironsource.mediationsdk.adunit.b.b_2.INIT_FAILED, new a_2(-1, -1));
		n.put(com.ironsource.mediationsdk.adunit.b.b_2.AD_OPENED, new a_2(4119, 4009));
		n.put(com.ironsource.mediationsdk.adunit.b.b_2.AD_CLICKED, new a_2(4112, 4008));
		n.put(com.ironsource.mediationsdk.adunit.b.b_2.LOAD_AD, new a_2(4001, 4002));
		n.put(com.ironsource.mediationsdk.adunit.b.b_2.LOAD_AD_SUCCESS, new a_2(4110, 4005));
		n.put(com.ironsource.mediationsdk.adunit.b.b_2.LOAD_AD_FAILED_WITH_REASON, new a_2(4111, 4300));
		n.put(com.ironsource.mediationsdk.adunit.b.b_2.LOAD_AD_NO_FILL, new a_2(-1, 4306));
		n.put(com.ironsource.mediationsdk.adunit.b.b_2.AD_UNIT_CAPPED, new a_2(4506, -1));
		
		n.put(com.ironsource.mediationsdk.adunit.b.b_2.COLLECT_TOKEN, new a_2(4520, -1));
		n.put(com.ironsource.mediationsdk.adunit.b.b_2.COLLECT_TOKENS_COMPLETED, new a_2(4521, -1));
		n.put(com.ironsource.mediationsdk.adunit.b.b_2.COLLECT_TOKENS_FAILED, new a_2(4522, -1));
		n.put(com.ironsource.mediationsdk.adunit.b.b_2.INSTANCE_COLLECT_TOKEN, new a_2(4020, -1));
		n.put(com.ironsource.mediationsdk.adunit.b.b_2.INSTANCE_COLLECT_TOKEN_SUCCESS, new a_2(4021, 4021));
		n.put(com.ironsource.mediationsdk.adunit.b.b_2.INSTANCE_COLLECT_TOKEN_FAILED, new a_2(4022, 4022));
		n.put(com.ironsource.mediationsdk.adunit.b.b_2.INSTANCE_COLLECT_TOKEN_TIMED_OUT, new a_2(4023, 4023));
		
		// DESTROY_AD is shared with banner only; the interstitial and rewarded tables have no
		// entry for it.
		n.put(com.ironsource.mediationsdk.adunit.b.b_2.DESTROY_AD, new a_2(4100, 4305));

		n.put(com.ironsource.mediationsdk.adunit.b.b_2.TROUBLESHOOT_PROVIDER_SETTINGS_MISSING, new a_2(84040, 84040));
		n.put(com.ironsource.mediationsdk.adunit.b.b_2.TROUBLESHOOT_BIDDING_DATA_MISSING, new a_2(84041, 84041));
		n.put(com.ironsource.mediationsdk.adunit.b.b_2.TROUBLESHOOT_UNEXPECTED_INIT_SUCCESS, new a_2(84050, 84050));
		n.put(com.ironsource.mediationsdk.adunit.b.b_2.TROUBLESHOOT_UNEXPECTED_INIT_FAILED, new a_2(84051, 84051));
		n.put(com.ironsource.mediationsdk.adunit.b.b_2.TROUBLESHOOT_UNEXPECTED_AUCTION_SUCCESS, new a_2(84060, 84060));
		n.put(com.ironsource.mediationsdk.adunit.b.b_2.TROUBLESHOOT_UNEXPECTED_AUCTION_FAILED, new a_2(84061, 84061));
		n.put(com.ironsource.mediationsdk.adunit.b.b_2.TROUBLESHOOT_UNEXPECTED_LOAD_SUCCESS, new a_2(84070, 84070));
		n.put(com.ironsource.mediationsdk.adunit.b.b_2.TROUBLESHOOT_UNEXPECTED_LOAD_FAILED, new a_2(84071, 84071));
		n.put(com.ironsource.mediationsdk.adunit.b.b_2.TROUBLESHOOT_UNEXPECTED_TIMEOUT, new a_2(84073, 84073));
		n.put(com.ironsource.mediationsdk.adunit.b.b_2.TROUBLESHOOT_UNEXPECTED_OPENED, new a_2(84076, 84076));
		n.put(com.ironsource.mediationsdk.adunit.b.b_2.TROUBLESHOOT_INTERNAL_ERROR, new a_2(84072, 84072));
		n.put(com.ironsource.mediationsdk.adunit.b.b_2.TROUBLESHOOT_ADAPTER_REPOSITORY_INTERNAL_ERROR, new a_2(88001, 88001));
		n.put(com.ironsource.mediationsdk.adunit.b.b_2.TROUBLESHOOT_AUCTION_SUCCESSFUL_RECOVERY_ERROR, new a_2(88002, 88002));
		n.put(com.ironsource.mediationsdk.adunit.b.b_2.TROUBLESHOOT_NOTIFICATION_ERROR, new a_2(84317, -1));


		// Built only after the four tables and all earlier fields are set, each receiving this
		// instance.
		b = new g_2(this);
		c = new h_2(this);
		d = new i_2(this);
		e = new e_2(this);
		f = new com.ironsource.mediationsdk.adunit.b.a_2(this);
		g = new j_2(this);

	}
	
	// Looks up the event id for this ad unit and source; -1 means the event is not reported.
	public final void a(com.ironsource.mediationsdk.adunit.b.b_2 event, HashMap params, long timestamp) {
		
		// -1 also serves as "not found", so an unknown event, an unmatched ad unit and a -1 table
		// entry all end the same way at the check below.
		int eventCode = -1;
		try {
			// Only one table is consulted, picked by h; the constant comes first in each equals,
			// so a null h matches nothing instead of throwing.
			if (IronSource.AD_UNIT.INTERSTITIAL.equals(h)) {
				// containsKey guards the cast and the call, since get on a missing key returns
				// null and calling a() on it would throw.
				if (k.containsKey(event)) {
					eventCode = ((a_2) k.get(event)).a(i);
				}
			} else if (IronSource.AD_UNIT.REWARDED_VIDEO.equals(h)) {
				if (l.containsKey(event)) {
					eventCode = ((a_2) l.get(event)).a(i);
				}
			} else if (IronSource.AD_UNIT.BANNER.equals(h)) {
				if (m.containsKey(event)) {
					eventCode = ((a_2) m.get(event)).a(i);
				}
			} else if (IronSource.AD_UNIT.NATIVE_AD.equals(h)) {
				if (n.containsKey(event)) {
					eventCode = ((a_2) n.get(event)).a(i);
				}
			}
		} catch (Exception e) {
			// Any exception during lookup is printed and swallowed; eventCode then stays -1 and
			// nothing is sent.
			e.printStackTrace();
		}
	
		// Example: an interstitial reporter with source MEDIATION and event SESSION_CAPPED finds
		// a_2(-1, 2401), gets -1 and returns here without building a record.
		if (-1 == eventCode) {
			return;
		}
		// A fresh map for each call, so the merge never changes the provider's map or the caller's
		// params.
		HashMap<String, Object> dataMap = new HashMap<>();
		
		// Base parameters go in first, only when a provider is set.
		if (a != null) {
			final Map providerMap = a.a(event);
			dataMap.putAll(providerMap);
		}
		// Caller params go in second, so on a duplicate key the caller's value replaces the
		// provider's; null or empty params add nothing.
		if (params != null && !params.isEmpty()) {
			dataMap.putAll(params);
		}
		// The record holds the chosen id, the caller's timestamp as given, and a JSONObject built
		// from the merged map.
		final com.ironsource.environment.c.a_2 eventData = new com.ironsource.environment.c.a_2(
				eventCode,
				timestamp,
				new JSONObject(dataMap));
		
		// Handed to the sink chosen in the constructor; this reporter keeps no reference to the
		// record.
		j.a(eventData);
		
	}
	
	// Pair of event ids: one reported at mediation level, one at provider level.
	public static final class a_2 {
		/**
		 * Id used when the reporter's source is MEDIATION; -1 means the event is not reported from
		 * that side.
		 */
		public final int a;
		/**
		 * Id used for every other source value; -1 means the event is not reported from that side.
		 */
		public final int b;

		/**
		 * Argument order is mediation id first, provider id second, matching every table entry
		 * built in the constructor.
		 */
		public a_2(int mediationId, int providerId) {
			this.a = mediationId;
			this.b = providerId;
		}

		/**
		 * Returns the mediation id only for MEDIATION; PROVIDER and null both get the provider id,
		 * so a null source silently reports provider-side ids.
		 */
		public final int a(b_2 eventSource) {
			if (b_2.MEDIATION.equals(eventSource)) {
				return a;
			} else {
				return b;
			}
		}

	}
	
	/**
	 * Reporting source that picks the column of each a_2 pair. It shares its simple name with the
	 * event type in this package, so inside this class the bare name b_2 means this enum and the
	 * event type is written fully qualified.
	 */
	public enum b_2 {
		MEDIATION,
		PROVIDER
	}
	
}
