package com.miretec.webservice.model.util;

/**
 *
 * Configuration keys used within the application.
 *
 */
public class GeneralConfig {

	/**
	 * Config for all restaurants online.
	 */
	public static final String IFOOD_ALL_RESTAURANTS_ONLINE = "ifood.general.online";

	/**
	 * Config for Order Timeout
	 */
	public static final String IFOOD_GENERAL_ORDER_TIMEOUT = "ifood.general.pdd_timeout_manu";

	/**
	 * Config for Timeout to cancel orders
	 */
	public static final String IFOOD_GENERAL_ORDER_CANCEL = "ifood.general.pdd_timeout";

	/**
	 * Config for Inconsistent Time
	 */
	public static final String IFOOD_TIME_INCONSISTENT = "ifood.general.pdd_time_inconsistent";

	/**
	 * Config for Call Center Time (Entrance)
	 */
	public static final String IFOOD_CALLCENTER_TIME_START = "ifood.atend.horarioEntrada";

	/**
	 * Config for Call Center Time (Exit)
	 */
	public static final String IFOOD_CALLCENTER_TIME_CLOSE = "ifood.atend.horarioSaida";

	/**
	 * Config for Push and SMS
	 */
	public static final String IFOOD_SEND_ORDER_LOCATION_PUSH = "ifood.general.send_order_location_push";
	/**
	 * Push and SMS sending are switched by separate keys, so each can be turned on or off alone.
	 */
	public static final String IFOOD_SEND_ORDER_PUSH = "ifood.general.send_order_push";
	public static final String IFOOD_SEND_ORDER_SMS = "ifood.general.send_order_sms";

	/**
	 * Config for twilio Phone (send SMS)
	 */
	public static final String IFOOD_GENERAL_ORIGIN_PHONE_TWILIO = "ifood.general.origin.phone.twilio";

	/**
	 * Config for pushwoosh token
	 */
	public static final String IFOOD_PUSHWOOSH_TOKEN = "ifood.push.pushwoosh_token";

	/**
	 * Distance used for the order location push.
	 */
	public static final String IFOOD_ORDER_LOCATION_PUSH_DISTANCE = "ifood.general.order_location_push_distance";

	/**
	 * Quantity of restaurants for the processing area schedule.
	 */
	public static final String QUANTITY_RESTAURANTS_SCHEDULE_PROCESSING_AREA = "ifood.general.qty_restaurants_schedule_processing_area";

	/**
	 * Config for GrayList Time
	 */
	public static final String IFOOD_GENERAL_FRAUD_GRAYLIST_TIME = "ifood.general.fraud.graylist_time";
	
	/**
	 * Config for QTD PEDIDOS Time
	 */
	public static final String IFOOD_GENERAL_FRAUD_QTD_PEDIDOS_TIME = "ifood.general.fraud.qtd_pedidos_time";

	/**
	 * Config for BALANCE RATE
	 */
	public static final String IFOOD_GENERAL_BALANCE_RATE = "ifood.general.balance_rate";

	/**
	 * Config for schedule - lock
	 */
	public static final String IFOOD_LOCK_SERVICE_NAME = "ifood.general.lock.service_name";

	/**
	 * Promotion limit keys: an overall total, a maximum for welcome promos, and per-restaurant
	 * maximums for welcome and regular promos.
	 */
	public static final String IFOOD_GENERAL_PROMO_QTD_TOTAL = "ifood.general.promo.qtd_total";
	public static final String IFOOD_GENERAL_PROMO_QTD_MAX_BEMVINDOS = "ifood.general.promo.qtd_max_bemvindos";
	public static final String IFOOD_GENERAL_PROMO_QTD_MAX_BEMVINDOS_POR_REST = "ifood.general.promo.qtd_max_bemvindos_por_rest";
	public static final String IFOOD_GENERAL_PROMO_QTD_MAX_REGULAR_POR_REST = "ifood.general.promo.qtd_max_regular_por_rest";

	/**
	 * Maximum and minimum for the DCL push notification are read from two separate keys; nothing
	 * here checks that the minimum stays below the maximum.
	 */
	public static final String IFOOD_GENERAL_MAX_LIMIT_DCL_PUSH_NOTIFICATION = "ifood.general.max.limit.dcl.push";
	public static final String IFOOD_GENERAL_MIN_LIMIT_DCL_PUSH_NOTIFICATION = "ifood.general.min.limit.dcl.push";

	public static final String IFOOD_GENERAL_PUSH_TTL = "ifood.general.push.ttl";

	/**
	 * Number of days used when handling pending orders.
	 */
	public static final String IFOOD_GENERAL_QTY_DAYS_PENDING_ORDERS = "ifood.general.qty_days_pending_orders";

	/**
	 * Key naming the password hash type; changing its stored value affects how passwords are
	 * compared.
	 */
	public static final String IFOOD_GENERAL_PASSWORD_HASH_TYPE = "ifood.general.password_hash_type";
	
	/**
	 * Date value for the Salesforce CFM setting.
	 */
	public static final String IFOOD_SALESFORCE_CFM_DATE = "ifood.general.salesforce_cfm_date";

	/**
	 * Key for the largest number of addresses allowed for one client.
	 */
	public static final String IFOOD_GENERAL_CLIENT_ADDRESS_LIMIT = "ifood.general.limit_qty_addresses_per_client";

	/**
	 * Despite being in GeneralConfig, this key uses the ifood.gateway prefix.
	 */
	public static final String IFOOD_GATEWAY_ANTIFRAUD = "ifood.gateway.antifraud";

	/**
	 * Minimum time to close an order.
	 */
	public static final String IFOOD_MIN_TIME_TO_CLOSE_ORDER = "ifood.general.min_time_close_order";

	/**
	 * Maximum time to close an order.
	 */
	public static final String IFOOD_MAX_TIME_TO_CLOSE_ORDER = "ifood.general.max_time_close_order";

	/**
	 * Date limit for evaluation comments.
	 */
	public static final String IFOOD_EVALUATION_COMMENT_DATE_LIMIT = "ifood.general.evaluation_comments_date_limit";

	/**
	 * Define if call center is enabled or not.
	 */
	public static final String IFOOD_GENERAL_CALL_CENTER_ENABLED = "ifood.general.call_center_enabled";

	/**
	 * Time to turn call center on.
	 */
	public static final String IFOOD_GENERAL_CALL_CENTER_TURN_ON = "ifood.general.call_center_turn_on";

	/**
	 * Time to turn call center off.
	 */
	public static final String IFOOD_GENERAL_CALL_CENTER_TURN_OFF = "ifood.general.call_center_turn_off";

	/**
	 * Define if call center should be disabled automatically.
	 */
	public static final String IFOOD_GENERAL_SHOULD_DISABLE_CALL_CENTER_AUTOMATICALLY = "ifood.general.should_disable_call_center_automatically";

}
