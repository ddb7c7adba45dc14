package com.miretec.webservice.model.restaurant;

/**
 * Names of restaurant configuration keys. A setting is identified by the string value, not by the
 * constant name, and the two often differ: KEY_JOB_CLOSE_ORDERS is "JOB_CONCLUSAO_PDDS" and
 * KEY_TAXA_ENTREGA_MAXIMA is "TX_ENTREG_MAXIMA". Editing a value changes which setting every user
 * of that constant reads. Values must stay unique across the class, or two constants would address
 * the same setting. Keys marked JSON in the fraud section hold a JSON document rather than a
 * single value, and the blacklist CEP action is set by system administrators.
 */
public class Config {

	/**
	 * Defines the statuses of confirmation
	 */
	public static final String KEY_USES_CFM_STATUSES = "USES_CFM_STATUSES";

	/**
	 * Automatically closes orders that are on transmitted status
	 */
	public static final String KEY_JOB_CLOSE_ORDERS = "JOB_CONCLUSAO_PDDS";

	/**
	 * Minimum time (in minute) for order to be eligible to automatically close on transmitted status if company is valid for a reason
	 */
	public static final String KEY_ORDER_MIN_TIME_TO_CLOSE = "JOB_CONCLUSAO_TEMPO_MIN";

	/**
	 * Maximum time (in minute) for order to be eligible to automatically close on transmitted status if company is valid for a reason
	 */
	public static final String KEY_ORDER_MAX_TIME_TO_CLOSE = "JOB_CONCLUSAO_TEMPO_MAX";

	/**
	 * If this config is true business will be always availeble(open) despite what schedule the restaurant has registered
	 */
	public static final String KEY_ALWAYS_ONLINE = "ALWAYS_ONLINE";

	/**
	 * Percentege of company's unity value that should be charged for processed order
	 */
	public static final String KEY_TAXA_COMISSAO = "TAXA_COMISSAO";

	/**
	 * Percentege of  company's unity value that should be charged for delivery fee
	 */
	public static final String KEY_COMISSAO_TAXA_ENTREGA = "COMISSAO_TAXA_ENTREGA";

	/**
	 * The fixed value of how much the company should pay called call center
	 */
	public static final String KEY_TAXA_CALL_CENTER = "TAXA_CALL_CENTER";

	/**
	 * The maximum delivery fee the company can charge, same unit as company's currency
	 */
	public static final String KEY_TAXA_ENTREGA_MAXIMA = "TX_ENTREG_MAXIMA";

	/**
	 * Fixed maximum delivery fee the company can charge
	 */
	public static final String KEY_TAXA_ENTREGA_MAXIMA_FIXA = "TX_ENTREG_MAXIMA_FIXA";

	/**
	 * The percentual delivery fee the company can charge, in percentual value of the order without delivery fee
	 */
	public static final String KEY_TAXA_ENTREGA_PERCENTUAL = "TX_ENTREG_PERCENTUAL";

	/**
	 * Emails sent as soon as a user sign up (identified by the email)
	 */
	public static final String KEY_EMAIL_CONFIRMACAO = "ENC_MSG_CONF_EMAIL";

	/**
	 * Sales force internal config, sends dcommerce info when an order gets paid online
	 */
	public static final String KEY_SALESFORCE_PGTO_ONLINE = "SALESFORCE_PGTO_ONLINE";

	/**
	 * Payment on line type (charged for paid card, for example)
	 */
	public static final String KEY_TIPO_TARIFA_PGTO_ONLINE = "TIPO_TARIFA_PGTO_ONLINE";

	/**
	 * Payment on line price
	 */
	public static final String KEY_TARIFA_PGTO_ONLINE = "TARIFA_PGTO_ONLINE";

	/**
	 * Char with CPF mandatory flag, some company require the CPF to close an order
	 */
	public static final String KEY_CPF_OBRIGATORIO = "CPF_OBRIGATORIO";

	/**
	 * Rapiddo service flasg
	 */
	public static final String KEY_RAPIDDO = "RAPIDDO";

	/**
	 * Rapiddo API key
	 */
	public static final String KEY_RAPIDDO_API_KEY = "RAPIDDO_API_KEY";

	/**
	 * Show on merchant portal if company has any clients in a status of buying
	 */
	public static final String KEY_RASTREAMENTO_PEDIDO = "RASTREAMENTO_PEDIDO";

	/**
	 * Call center flag
	 */
	public static final String KEY_CALL_CENTER = "CALL_CENTER";

	/**
	 * Company's rating int value, this should be changed accordingly to order's rating
	 */
	public static final String KEY_CLASSIFICACAO = "CLASSIFICACAO";

	/**
	 * Rating keys shown for the store
	 */
	public static final String KEY_AVALIACAO_QUALIDADE = "AVALIACAO_QUALIDADE";
	/**
	 * One of the three rating keys covered by the comment above. KEY_AVALIACAO_PESO sets the
	 * weight of this delivery rating in the overall rating.
	 */
	public static final String KEY_AVALIACAO_ENTREGA = "AVALIACAO_ENTREGA";
	/**
	 * Last key of the rating group that starts with the quality key.
	 */
	public static final String KEY_AVALIACAO_GERAL = "AVALIACAO_GERAL";

	/**
	 * Number of days company has to answer an evaluation comment
	 */
	public static final String KEY_AVALIACAO_COMENTARIOS_DIAS_PENDENTES = "AVALIACAO_COMENTARIOS_DIAS_PENDENTES";

	/**
	 * Weight of delivery rating in the overall rating
	 */
	public static final String KEY_AVALIACAO_PESO = "AVALIACAO_PESO";

	/**
	 * Skip evaluation for this company (no evaluation sent)
	 */
	public static final String KEY_AVALIACAO_NAO_MOSTRAR = "AVALIACAO_NAO_MOSTRAR";

	/**
	 * Show only evaluation notes
	 */
	public static final String KEY_AVALIACAO_MOSTRAR_APENAS_NOTAS = "AVALIACAO_MOSTRAR_APENAS_NOTAS";

	/**
	 * Evaluation expire date
	 */
	public static final String KEY_AVALIACAO_DATA_EXPIRA = "AVALIACAO_DT_EXP";

	/**
	 * Consolidate the payment type in half a half pizza according to preference (all cards, all hand, etc)
	 */
	public static final String KEY_TIPO_COBRANCA_PIZZA_MEIO_A_MEIO = "COBRANCA";

	/**
	 * If this flag is set to true customer can only make orders paying online
	 */
	public static final String KEY_ONLINE_PAYMENT_ONLY = "ONLINE_PAYMENT_ONLY";

	/**
	 * Billing consolidation
	 */
	public static final String KEY_CONSOLIDACAO_COBRANCA = "CONSOLIDACAO_COBRANCA";

	/**
	 * Cancel order after certain time waiting confirmation
	 */
	public static final String KEY_PEDIDO_TIMEOUT_CANCEL = "PDD_TIMEOUT_CANCEL";

	/**
	 * Don't cancel order even if confirmation is not obtained
	 */
	public static final String KEY_PEDIDO_TIMEOUT_MANUAL = "PDD_TIMEOUT_MANUAL";

	public static final String KEY_TESTE = "TESTE";


	public static final String KEY_CANCELA_PDD_INCONSISTENTE = "CANCELA_PDD_INCONSISTENTE";

	/**
	 * Identify false confirmation position for business (to avoid delivery slow down)
	 */
	public static final String KEY_CONFIRMACAO_FALSA = "CONFIRMACAO_FALSA";


	/*From here are the FRAUD parameters */

	/**
	 * Blacklist zipcode protocol
	 */
	public static final String KEY_FRAUD_BLACKLIST_CEP = "FRAUD_BLACKLIST_CEP";// JSON.
	/**
	 * Blacklist zipcode action. Setted by SysAdmin.
	 */
	public static final String KEY_FRAUD_BLACKLIST_CEP_ACTION = "FRAUD_BLACKLIST_CEP_ACTION";// SETTED BY SYSADMINS

	/**
	 * After X orders of protocol Y is sent to whitelist.
	 */
	public static final String KEY_FRAUD_WHITELIST_MIN_OFFLINE_ORDERS = "FRAUD_WHITELIST_MIN_OFFLINE_ORDERS"; //JSON

	/**
	 * Blacklist protocol for concluded offline orders.
	 */
	public static final String KEY_FRAUD_BLACKLIST_OFFLINE_ORDER_CONCLUDED = "FRAUD_BLACKLIST_OFFLINE_ORDER_CONCLUDED"; //JSON

	/**
	 * This check if the subject (company) can send emails, and return the text template.
	 */
	public static final String KEY_WELCOME_MAIL = "EMAIL_BOAS_VINDAS";
	/**
	 * Image used in the email. Need to be valid url.
	 */
	public static final String KEY_WELCOME_MAIL_IMAGE = "EMAIL_BOAS_VINDAS_IMG";
	/**
	 * Welcome text subject of the email.
	 */
	public static final String KEY_WELCOME_MAIL_TEXT = "EMAIL_BOAS_VINDAS_TEXTO";
	/**
	 * If this is true it uses the survey button.
	 */
	public static final String KEY_WELCOME_MAIL_SURVEY_BTN = "EMAIL_BOAS_VINDAS_BTN_PESQ";
	/**
	 * When the user click on the button, he get redirected to this URL.
	 */
	public static final String KEY_WELCOME_MAIL_SURVEY_URL = "EMAIL_BOAS_VINDAS_PESQUISA";
	/**
	 * If this is true it uses the custom button.
	 */
	public static final String KEY_WELCOME_MAIL_ORDER_BTN = "EMAIL_BOAS_VINDAS_BTN_PDD";
	/**
	 * Link of the custom button.
	 */
	public static final String KEY_WELCOME_MAIL_ORDER_URL = "EMAIL_BOAS_VINDAS_LINK";
	
	/**
	 * If company conversates with TTS or not
	 */
	public static final String KEY_TTS_CONNECTION_OFFLINE = "TTS_CONNECTION_OFFLINE";

	/**
	 * Indicate how many pending orders are waited for TTS to stop receiving orders
	 */
	public static final String KEY_TTS_PENDING_ORDERS = "TTS_PENDING_ORDERS";
	
	public static final String KEY_LOAD_TEST = "LOAD_TEST";

	public static final String KEY_STATUS_ENVIA_SMS = "STATUS_ENVIA_SMS";

	public static final String KEY_VALIDACAO_EXTERNA_PAGAMENTO = "VALIDACAO_EXTERNA_PAGAMENTO";

}
