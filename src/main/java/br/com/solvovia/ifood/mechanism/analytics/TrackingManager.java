/*
 * Single static entry point the app calls for analytics. Each method turns one user action into
 * hits for one or more trackers: mostly Google Analytics events built from fixed Portuguese
 * category and action strings, plus Localytics events carrying restaurant attributes and some
 * calls to other trackers. initializeAll must run first, because the Google and Localytics keys
 * decide which trackers get set up, and Google Analytics drops hits while its tracker is null. The
 * only state kept here is whether Localytics was initialized. Several methods read a Restaurant or
 * ItemMenu outside any try block, so nulls there reach the caller as exceptions.
 */
package br.com.solvovia.ifood.mechanism.analytics;

import android.app.Activity;
import android.content.Context;

import br.com.solvovia.ifood.IfoodApplication;
import br.com.solvovia.ifood.mvp.restaurant.view.ExpandState;

import com.alakarte.movel.R;
import com.miretec.webservice.model.menu.ItemMenu;
import com.miretec.webservice.model.order.Order;
import com.miretec.webservice.model.restaurant.Restaurant;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public final class TrackingManager {

	/**
	 * Set only by initializeAll when a Localytics key is present, and never cleared.
	 */
	private static boolean localyticsInitialized = false;

	private TrackingManager() {
	}

	/**
	 * Google Analytics and Localytics are set up only when their resource keys are non-empty,
	 * while Facebook and TV data tracking are initialized unconditionally. The Localytics flag is
	 * raised right after its initialize call returns.
	 */
	public static void initializeAll(Context context) {
		if (TrackingManager.hasGoogleAnalyticsKey(context)) {
			GoogleAnalytics.initialize(context);
		}
		FacebookAnalytics.initialize(context);

		if (TrackingManager.hasLocalyticsKey(context)) {
			LocalyticsTracker.initialize(context);
			localyticsInitialized = true;
		}

		TvDataTracking.initialize(context);
	}

	/**
	 * One page name goes to three trackers; Google Analytics keeps it as the current screen name
	 * for later events.
	 */
	public static void trackPage(String pageName) {
		GoogleAnalytics.trackScreen(pageName);
		LocalyticsTracker.trackScreen(pageName);
		TvDataTracking.trackPage(pageName);
	}

	/**
	 * A placed order fans out to six trackers in turn. The Google, conversion and Facebook calls
	 * each catch their own exceptions, so a failure in one of them does not stop the calls after
	 * it.
	 */
	public static void trackOrder(Order totalPurchase) {
		GoogleAnalytics.trackEcommerceOrder(totalPurchase);
		GoogleConversion.trackConversion(totalPurchase);
		FacebookAnalytics.trackOrderPurchase(totalPurchase);
		TuneTracker.trackOrder(totalPurchase);
		LocalyticsTracker.trackPurchase(totalPurchase);
		AnswersTracker.trackPurchase(totalPurchase);
	}

	/**
	 * A resume goes to Facebook and Tune, while a pause reaches only Facebook, which therefore
	 * sees paired activate and deactivate calls.
	 */
	public static void trackActivityResumed(Activity activity) {
		FacebookAnalytics.trackActivityResumed(activity);
		TuneTracker.trackActivityResumed(activity);
	}

	public static void trackActivityPaused(Activity activity) {
		FacebookAnalytics.trackActivityPaused(activity);
	}

	/**
	 * Session start and end reach Tune as plain "open" and "close" events; only session start also
	 * reaches Localytics.
	 */
	public static void startSession() {
		TuneTracker.trackEvent("open");
		LocalyticsTracker.trackAppOpen();
	}

	public static void endSession() {
		TuneTracker.trackEvent("close");
	}

    /**
     * CEP events carry the postal code string as label; scroll, success and failure differ only by
     * action.
     */
    public static void trackRestaurantSearchScroll(String cep) {
        GoogleAnalytics.trackEventWithLabel("CEP", "Busca Restaurantes Scroll", cep);
    }

    public static void trackRestaurantSearchOnlineSuccess(String cep) {
        GoogleAnalytics.trackEventWithLabel("CEP", "Busca Restaurantes Online Sucesso", cep);
    }

    public static void trackRestaurantSearchOnlineFailure(String cep) {
        GoogleAnalytics.trackEventWithLabel("CEP", "Busca Restaurantes Online Fracasso", cep);
    }

    /**
     * Generic pass-through in which the third argument becomes the Google Analytics label, not a
     * numeric value.
     */
    public static void trackEvent(String category, String action, String value) {
        GoogleAnalytics.trackEventWithLabel(category, action, value);
    }

    /**
     * trackLocalizeConfirm Rastreador de eventos específicos do Analytics.
     *
     * @param addressType É o tipo de endereço que vai ser persistido na base de Analytics.
     * @param addressId   É o id do endereço do usuário que vai ser guardado na base de Analytics.
     */
    public static void trackLocalizeConfirm(String addressType, long addressId) {
        // The address id becomes the event's numeric value and the address type its label.
        GoogleAnalytics.trackEventWithValue("Localize", "Confirma", addressType, addressId);
    }
    /**
     * trackLocalizeConfirmLabel Rastreador de eventos específicos do Analytics.
     *
     * @param address É o endereço do usuário que vai ser salvo na base de Analytics.
     */
    public static void trackLocalizeConfirmLabel(String address) {
        GoogleAnalytics.trackEventWithLabel("Localize", "Confirma", address);
    }
/**
 * trackLocalizeFailure Rastreador de eventos específicos do Analytics.
 *
 * @param address É o endereço do usuário que vai ser salvo na base de Analytics.
 */
    public static void trackLocalizeFailure(String address) {
        GoogleAnalytics.trackEventWithLabel("Localize", "Falha", address);
    }

	public static void trackStreetAddressSearch(long currentTimeMillis) {
		// The label is the given millisecond time as decimal text, so 1500 gives label "1500". The
		// three search methods differ only in the action and in the Localytics "Tipo" attribute.
		GoogleAnalytics.trackEventWithLabel("BuscaEndereco", "BuscaEndereco", String.valueOf(currentTimeMillis));
		Map<String, String> attributes = new HashMap<String, String>();
		attributes.put("Tipo", "BuscaRua");
		LocalyticsTracker.trackEvent("BuscouEndereço", attributes);
	}

	public static void trackZipCodeSearch(long currentTimeMillis) {
		GoogleAnalytics.trackEventWithLabel("BuscaEndereco", "BuscaCEP", String.valueOf(currentTimeMillis));
		Map<String, String> attributes = new HashMap<String, String>();
		attributes.put("Tipo", "BuscaCEP");
		LocalyticsTracker.trackEvent("BuscouEndereço", attributes);
	}

	public static void trackGpsSearch(long currentTimeMillis) {
		GoogleAnalytics.trackEventWithLabel("BuscaEndereco", "BuscaGPS", String.valueOf(currentTimeMillis));
		Map<String, String> attributes = new HashMap<String, String>();
		attributes.put("Tipo", "BuscaGPS");
		LocalyticsTracker.trackEvent("BuscouEndereço", attributes);
	}

	public static void trackAddressSelection(String address) {
		GoogleAnalytics.trackEventWithLabel("SelecaoEndereco", "SelecaoEndereco", address);
		Map<String, String> attributes = new HashMap<String, String>();
		// The Localytics type is "BuscaRua" whatever address was selected; only the Google label
		// carries the address.
		attributes.put("Tipo", "BuscaRua");
		LocalyticsTracker.trackEvent("SelecionouEndereço", attributes);
	}

	public static void trackGpsAddressSelection(String address, long gpsTime) {
		// The GPS time goes as the event value, with the address as label.
		GoogleAnalytics.trackEventWithValue("SelecaoEndereco", "SelecaoGPS", address, gpsTime);
		Map<String, String> attributes = new HashMap<String, String>();
		attributes.put("Tipo", "BuscaGPS");
		LocalyticsTracker.trackEvent("SelecionouEndereço", attributes);
	}

	public static void trackEmailLoginSuccess() {
		GoogleAnalytics.trackEventWithLabel("Login", "Email", "Sucesso");
		Map<String, String> attributes = new HashMap<String, String>();
		attributes.put("Tipo", "Email");
		LocalyticsTracker.trackEvent("Login", attributes);
	}

	/**
	 * Failures and cancellations go to Google Analytics only. Successes also reach Localytics,
	 * except AccountKit logins, which go to Google alone.
	 */
	public static void trackEmailLoginFailure() {
		GoogleAnalytics.trackEventWithLabel("Login", "Email", "Falha");
	}

	public static void trackFacebookLoginSuccess() {
		GoogleAnalytics.trackEventWithLabel("Login", "Facebook", "Sucesso");
		Map<String, String> attributes = new HashMap<String, String>();
		attributes.put("Tipo", "Facebook");
		LocalyticsTracker.trackEvent("Login", attributes);
	}

	public static void trackFacebookLoginCancel() {
		GoogleAnalytics.trackEventWithLabel("Login", "Facebook", "Cancelar");
	}

	public static void trackFacebookLoginFailure() {
		GoogleAnalytics.trackEventWithLabel("Login", "Facebook", "Falha");
	}

	public static void trackAccountKitLoginSuccess() {
		GoogleAnalytics.trackEventWithLabel("Login", "AccountKit", "Sucesso");
	}

	public static void trackAccountKitLoginCancel() {
		GoogleAnalytics.trackEventWithLabel("Login", "AccountKit", "Cancelar");
	}

	public static void trackAccountKitLoginFailure() {
		GoogleAnalytics.trackEventWithLabel("Login", "AccountKit", "Falha");
	}

	public static void trackSignupSuccess() {
		GoogleAnalytics.trackEventWithLabel("Login", "Cadastro", "Sucesso");
		// Signup reaches Localytics as a simple event without attributes.
		LocalyticsTracker.trackSimpleEvent("Cadastro");
	}

	/**
	 * List views go only to Localytics, with the size as text, so 12 restaurants give "12".
	 */
	public static void trackRestaurantListViewed(int listSize) {
		Map<String, String> attributes = new HashMap<String, String>();
		attributes.put("TamanhoLista", String.valueOf(listSize));
		LocalyticsTracker.trackEvent("ViuRestaurantes", attributes);
	}

	public static void trackRestaurantSelectedOpen(String restaurantName, Restaurant restaurant) {
		// The restaurant and its main food type must be non-null, since they are dereferenced
		// outside any try. The restaurant id is the event value and the name argument the label.
		GoogleAnalytics.trackEventWithValue("ListaRestaurante", "SelecaoAberto", restaurantName, restaurant.getId());
		Map<String, String> restaurantAttributes = new HashMap<String, String>();
		restaurantAttributes.put("FRN_ID", String.valueOf(restaurant.getId()));
		restaurantAttributes.put("NomeRestaurante", restaurant.getName());
		restaurantAttributes.put("Cozinha", restaurant.getMainFoodType().getName());
		restaurantAttributes.put("FaixaPreço", String.valueOf(restaurant.getAvgPrice()));
		LocalyticsTracker.trackEvent("SelecionouRestaurante", restaurantAttributes);
	}

	public static void trackRestaurantSelectedClosed(String restaurantName, Restaurant restaurant) {
		GoogleAnalytics.trackEventWithValue("ListaRestaurante", "SelecaoFechado", restaurantName, restaurant.getId());
	}

	public static void trackRestaurantView(Restaurant restaurant) {
		// Unlike the other restaurant methods, this one skips a null restaurant instead of
		// throwing.
		if (restaurant != null) {
			AnswersTracker.trackContentView(restaurant);
		}
	}

	public static void trackRestaurantListSearch(String searchTerms) {
		GoogleAnalytics.trackEventWithLabel("ListaRestaurante", "Busca", searchTerms);
	}

	public static void trackRestaurantListAddress() {
		GoogleAnalytics.trackEvent("ListaRestaurante", "Endereco");
	}

	public static void trackPromotionsListViewed(int listSize) {
		Map<String, String> attributes = new HashMap<String, String>();
		attributes.put("TamanhoLista", String.valueOf(listSize));
		LocalyticsTracker.trackEvent("ViuPromoções", attributes);
	}

	public static void trackPromotionClick(String restaurantName, long promotionDiscount, Restaurant restaurant) {
		// The discount is sent both as the Google event value and as a Localytics attribute.
		GoogleAnalytics.trackEventWithValue("ListaPromocao", "Clique", restaurantName, promotionDiscount);
		Map<String, String> attributes = new HashMap<String, String>();
		attributes.put("FRN_ID", String.valueOf(restaurant.getId()));
		attributes.put("NomeRestaurante", restaurant.getName());
		attributes.put("Cozinha", restaurant.getMainFoodType().getName());
		attributes.put("FaixaPreço", String.valueOf(restaurant.getAvgPrice()));
		attributes.put("PromocaoDesconto", String.valueOf(promotionDiscount));
		LocalyticsTracker.trackEvent("SelecionouPromo", attributes);
	}

	public static void trackCategoryListModeChanged(ExpandState expandState) {
		// Any state other than EXPANDED, including null, is reported as a switch to the collapsed
		// list.
		String event = expandState == ExpandState.EXPANDED ? "MudouListaParaExpandido" : "MudouListaParaColapsado";
		GoogleAnalytics.trackEvent("ListaCategoria", event);
	}

	public static void trackCategoryMenuAccess(long restaurantId) {
		// The restaurant id is the event value and "Acesso" a fixed label; the reviews and info
		// access methods below follow the same pattern.
		GoogleAnalytics.trackEventWithValue("ListaCategoria", "Cardapio", "Acesso", restaurantId);
	}

	public static void trackCategoryNote(String restaurantNote) {
		GoogleAnalytics.trackEventWithLabel("ListaCategoria", "Nota", restaurantNote);
	}

	public static void trackCategoryTotalItems(String totalItems) {
		GoogleAnalytics.trackEventWithLabel("ListaCategoria", "TotalItens", totalItems);
	}

	public static void trackCategoryTotalImages(String totalImages) {
		GoogleAnalytics.trackEventWithLabel("ListaCategoria", "TotalImagens", totalImages);
	}

	public static void trackCategoryReviewsAccess(long restaurantId) {
		GoogleAnalytics.trackEventWithValue("ListaCategoria", "Avaliacoes", "Acesso", restaurantId);
	}

	public static void trackCategoryInfoAccess(long restaurantId) {
		GoogleAnalytics.trackEventWithValue("ListaCategoria", "Informacoes", "Acesso", restaurantId);
	}

	/**
	 * Item additions reach Localytics with restaurant attributes and reach Answers with the
	 * restaurant and the item; the restaurant and its main food type must be non-null.
	 */
	public static void trackItemAdded(Restaurant restaurant, ItemMenu item) {
		Map<String, String> attributes = new HashMap<String, String>();
		attributes.put("FRN_ID", String.valueOf(restaurant.getId()));
		attributes.put("NomeRestaurante", restaurant.getName());
		attributes.put("Cozinha", restaurant.getMainFoodType().getName());
		attributes.put("FaixaPreço", String.valueOf(restaurant.getAvgPrice()));
		LocalyticsTracker.trackEvent("AdicionouItem", attributes);
		AnswersTracker.trackAddToCart(restaurant, item);
	}

	public static void trackPromotionItemAdded(Restaurant restaurant, ItemMenu item) {
		// Both prices must be non-null; the discount is derived from their ratio rather than read
		// from the item.
		BigDecimal priceWithDiscount = item.getUnitPrice();
		BigDecimal priceWithoutDiscount = item.getUnitOriginalPrice();

		// The percentage off is |price / original * 100 - 100|. A price of 8 against an original
		// of 10 gives 0.8, then 80, then -20, then 20. A price of 12 would also give 20 because of
		// the absolute value. Math.round turns the double into a whole number for the attribute.
		double discount = priceWithDiscount.doubleValue();
		discount /= priceWithoutDiscount.doubleValue();
		discount *= 100;
		discount -= 100;
		discount = Math.abs(discount);

		Map<String, String> attributes = new HashMap<String, String>();
		attributes.put("FRN_ID", String.valueOf(restaurant.getId()));
		attributes.put("NomeRestaurante", restaurant.getName());
		attributes.put("Cozinha", restaurant.getMainFoodType().getName());
		attributes.put("FaixaPreço", String.valueOf(restaurant.getAvgPrice()));
		attributes.put("PromocaoDesconto", String.valueOf(Math.round(discount)));
		LocalyticsTracker.trackEvent("AdicionouPromo", attributes);
		AnswersTracker.trackAddToCart(restaurant, item);
	}

	public static void trackOnlinePaymentViewed(String restaurantName) {
		GoogleAnalytics.trackEventWithLabel("PagamentoOnline", "ViuPagamentoOnline", restaurantName);
	}

	public static void trackCardDeleted() {
		GoogleAnalytics.trackEvent("PagamentoOnline", "ApagouCartão");
	}

	public static void trackPaypalRegistered() {
		GoogleAnalytics.trackEvent("PagamentoOnline", "CadastrouPaypal");
	}

	/**
	 * The error message argument is sent as the label of the card-list event.
	 */
	public static void trackCardListOpened(String erroMessage) {
		GoogleAnalytics.trackEventWithLabel("PagamentoOnline", "AbriuListaCartões", erroMessage);
	}

	public static void trackOnlinePaid(String restaurantName) {
		GoogleAnalytics.trackEventWithLabel("PagamentoOnline", "PagouOnline", restaurantName);
	}

	public static void trackNewAddress() {
		GoogleAnalytics.trackEvent("TrocaEndereco", "Novo");
	}

	public static void trackAddressListViewed(String addressType) {
		GoogleAnalytics.trackEventWithLabel("TrocaEndereco", "Lista", addressType);
	}

	public static void trackAddressListSelected(String addressType, long addressId) {
		GoogleAnalytics.trackEventWithValue("TrocaEndereco", "Lista", addressType, addressId);
	}

	public static void trackAddressListSameViewed(String addressType) {
		GoogleAnalytics.trackEventWithLabel("TrocaEndereco", "ListaMesmo", addressType);
	}

	public static void trackAutoAddressSuccess() {
		GoogleAnalytics.trackEvent("EndAutomatico", "Sucesso");
	}

	public static void trackAutoAddressFailure(String expirationMessage) {
		GoogleAnalytics.trackEventWithLabel("EndAutomatico", "Falha", expirationMessage);
	}

	/**
	 * Card events share one category, and the caller chooses the action and the label.
	 */
	public static void trackCardEvent(String event, String label) {
		GoogleAnalytics.trackEventWithLabel("Card", event, label);
	}

	public static void trackCardCount(String count) {
		GoogleAnalytics.trackEventWithLabel("PagamentoOnline", "QuantidadeCartões", count);
	}

	public static void trackOnlinePaymentType(String paymentType) {
		GoogleAnalytics.trackEventWithLabel("PagamentoOnline", "TipoPagamento", paymentType);
	}

	public static void trackPromoListLoaded(String cep) {
		GoogleAnalytics.trackEventWithLabel("CEP", "Busca Promocoes Sucesso", cep);
	}

	public static void trackPromoListFailed(String cep) {
		GoogleAnalytics.trackEventWithLabel("CEP", "Busca Promocoes Fracasso", cep);
	}

	public static void trackNowPosition(String position) {
		// Position events go to the NOW category with "Posicao" as action and the position as
		// label.
		trackNow("Posicao", position);
	}

	public static void trackMenuListViewed(String restaurantName) {
		GoogleAnalytics.trackEventWithLabel("Menu", "Lista", restaurantName);
	}

	/**
	 * The cart total is sent as the text of the double, so 45.9 becomes "45.9".
	 */
	public static void trackCartViewed(Restaurant restaurant, double totalCart) {
		Map<String, String> attributes = new HashMap<>();
		attributes.put("FRN_ID", String.valueOf(restaurant.getId()));
		attributes.put("NomeRestaurante", restaurant.getName());
		attributes.put("Cozinha", restaurant.getMainFoodType().getName());
		attributes.put("FaixaPreço", String.valueOf(restaurant.getAvgPrice()));
		attributes.put("ValorOrdem", String.valueOf(totalCart));
		LocalyticsTracker.trackEvent("ViuCarrinho", attributes);
	}

	public static void trackCartConfirm() {
		GoogleAnalytics.trackEvent("TrocaCarrinho", "Confirma");
	}

	public static void trackCartCancel() {
		GoogleAnalytics.trackEvent("TrocaCarrinho", "Cancela");
	}

	public static void trackOrderCompleted(Order order) {
		// A null order is skipped here; trackOrderUpdate below forwards its order without this
		// check.
		if (order != null) {
			AnswersTracker.trackStartCheckout(order);
		}
	}

	public static void trackOrderUpdate(Order order) {
		// Order updates go only to Localytics.
		LocalyticsTracker.trackCheckoutView(order);
	}

	public static void trackPaymentCardRegistered() {
		GoogleAnalytics.trackEvent("Pagamento", "CadastrouCartão");
	}

	public static void trackPaymentCardDeleted() {
		GoogleAnalytics.trackEvent("Pagamento", "ApagouCartão");
	}

	/**
	 * The login type is the action, and no label is sent.
	 */
	public static void trackLoginExpired(String loginType) {
		GoogleAnalytics.trackEvent("LoginExpirado", loginType);
	}

	public static void trackNowCategory(String categoryName) {
		// The category name becomes the NOW action; with no label, trackNow may substitute the
		// account id.
		trackNow(categoryName, null);
	}

    /**
     * Envia um evento da categoria NOW; sem label, usa o id da conta quando houver uma.
     *
     * @param eventAction  - ação do evento
     * @param eventLabel - label do evento, pode ser null
     */
    public static void trackNow(String eventAction, String eventLabel) {
        // A null label is replaced by the account id when the application reports an email:
        // account 42 with an email sends label "42", and without an email the label stays null. A
        // given label is always sent unchanged.
        if(eventLabel==null){
            if(IfoodApplication.getInstance().hasEmail()) {
                GoogleAnalytics.trackEventWithLabel("NOW", eventAction,
                        String.valueOf(IfoodApplication.getInstance().getAccount().getId()));
            }else
                GoogleAnalytics.trackEventWithLabel("NOW", eventAction, null);

        }else {
            GoogleAnalytics.trackEventWithLabel("NOW", eventAction, eventLabel);
        }
    }

    /**
     * Stays false until initializeAll finds a Localytics key.
     */
    public static boolean isLocalyticsInitialized() {
		return localyticsInitialized;
	}

	/**
	 * An empty key string makes initializeAll skip Localytics setup and leave the flag false.
	 */
	private static boolean hasLocalyticsKey(Context context) {
		return !context.getString(R.string.localytics_api_key).isEmpty();
	}

	/**
	 * Reads the same tracking id resource that GoogleAnalytics.initialize uses, so an empty id
	 * skips setup and leaves that tracker null.
	 */
	private static boolean hasGoogleAnalyticsKey(Context context) {
		return !context.getString(R.string.google_analytics_tracking).isEmpty();
	}
}
