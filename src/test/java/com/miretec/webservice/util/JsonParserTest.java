/*
 * Checks JsonParser's readers against the data map Jackson builds for a reply envelope, where
 * nested objects are still plain maps and lists. One large fixture per test covers several model
 * families under separate keys; the second test also sends models through toJson and back, as text
 * kept on the device would be.
 */
package com.miretec.webservice.util;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.model.account.Account;
import com.miretec.webservice.model.account.Address;
import com.miretec.webservice.model.location.State;
import com.miretec.webservice.model.menu.CategoryMenu;
import com.miretec.webservice.model.order.Order;
import com.miretec.webservice.model.restaurant.Evaluation;
import com.miretec.webservice.model.restaurant.Restaurant;
import com.miretec.webservice.model.restaurant.RestaurantSuggestion;
import com.miretec.webservice.model.search.DishSearchResult;
import com.miretec.webservice.model.search.SearchResult;

import org.junit.Test;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The parser on replies of each model family, read into JSONResponse as BaseRequest reads them.
 */
public class JsonParserTest {

	/**
	 * Wraps the fixture in a code 00 envelope and swaps single quotes for double ones so the JSON
	 * reads easily inside Java strings; a fixture therefore cannot hold a literal apostrophe.
	 */
	private static Map<String, Object> data(String json) throws Exception {
		return new ObjectMapper().readValue(("{'code':'00','data':" + json + "}").replace('\'', '"'), JSONResponse.class).getData();
	}

	@Test
	public void restaurantsMenusAndSearch() throws Exception {
		Map<String, Object> data = data("{'quantity':12,'list':[{'id':7,'name':'Pizza Boa','closed':false,'companyGroup':'IFOOD',"
				+ "'locale':'pt_BR','timezone':'America/Sao_Paulo','deliveryFee':4.5,'evaluations':{'1':4.5},'novo':1,"
				+ "'mainFoodType':{'code':'PIZ','name':'Pizza'},'openingHours':[{'dayOfWeek':'SEG','openingTime':0}],"
				+ "'paymentTypes':[{'code':'1','creditCard':true,'paymentOptions':[{'code':'VIS','description':'Visa'}]}],"
				+ "'address':{'streetNumber':10,'location':{'city':'São Paulo','lat':-23.5,'requireCompl':false}}}],"
				+ "'menu':[{'code':'C1','name':'Pizzas','itens':[{'code':'10','unitPrice':30.5,'choices':[{'code':'SABOR','garnishItens':[{'description':'Calabresa'}]}]}]}],"
				+ "'searchResult':[{'type':'RESTAURANT','restaurant':{'id':7}},{'type':'DISH','restaurant':{'id':7},'itemMenu':{'code':'10'}}]}");

		// The same number 12 comes back as the String "12" or the Integer 12, depending only on
		// the class asked for.
		assertEquals("12", JsonParser.parseObject("quantity", String.class, data));
		assertEquals(Integer.valueOf(12), JsonParser.parseObject("quantity", Integer.class, data));
		Restaurant restaurant = JsonParser.parseList("list", Restaurant.class, data).get(0);
		assertEquals("Pizza Boa", restaurant.getName());
		// "pt_BR" is read into a Locale whose toString() gives the same text back.
		assertEquals("pt_BR", restaurant.getLocale().toString());
		assertEquals("Pizza", restaurant.getMainFoodType().getName());
		assertEquals("SEG", restaurant.getOpeningHours().get(0).getDayOfWeek());
		assertEquals("Visa", restaurant.getPaymentTypes().get(0).getPaymentOptions().get(0).getDescription());
		assertEquals("São Paulo", restaurant.getAddress().getLocation().getCity());

		CategoryMenu category = JsonParser.parseList("menu", CategoryMenu.class, data).get(0);
		// BigDecimal.equals compares scale too, so the 30.5 must arrive with one decimal place;
		// 30.50 would fail here.
		assertEquals(new BigDecimal("30.5"), category.getItens().get(0).getUnitPrice());
		assertEquals("Calabresa", category.getItens().get(0).getChoices().get(0).getGarnishItens().get(0).getDescription());

		List<SearchResult> results = JsonParser.parseList("searchResult", SearchResult.class, data);
		// The type field picks the subclass: "DISH" yields a DishSearchResult, which the cast on
		// the next line needs.
		assertEquals(SearchResult.Type.RESTAURANT, results.get(0).getType());
		assertEquals("10", ((DishSearchResult) results.get(1)).getItemMenu().getCode());
		// A key missing from data gives null, not an empty list.
		assertNull(JsonParser.parseList("absent", Restaurant.class, data));
	}

	@Test
	public void accountsAddressesOrdersAndEvaluations() throws Exception {
		Map<String, Object> data = data("{'account':{'id':3,'email':'a@b.c','phones':[{'areaCode':11,'phone':999998888}]},"
				+ "'place':{'addressId':5,'streetNumber':100,'location':{'locationId':9,'address':'Rua A','zipCode':1310100}},"
				+ "'states':[{'name':'São Paulo','stateCode':'SP','countryCode':'BR'}],"
				+ "'order':{'number':77,'CPF':'123','currency':'BRL','deliveryFee':5,'restaurantOrder':[{'restaurant':{'id':7},"
				+ "'itens':[{'code':'10','qty':2,'unitPrice':30}],'status':[{'code':'DCL','time':'20240101120000'}]}]},"
				+ "'evaluations':[{'orderNumber':77,'comment':'Bom','evaluationItens':[{'grade':9,'evaluationCriteria':{'title':'Média Final'}}]}],"
				+ "'suggestions':[{'id':1,'name':'Bar','voteCount':3}]}");

		Account account = JsonParser.parseObject("account", Account.class, data);
		// The nine-digit phone and the zip code are JSON integers that the models hold as Long.
		assertEquals(Long.valueOf(999998888), account.getPhones().get(0).getPhone());
		Address address = JsonParser.parseObject("place", Address.class, data);
		assertEquals(Long.valueOf(1310100), address.getLocation().getZipCode());
		assertEquals("SP", JsonParser.parseList("states", State.class, data).get(0).getStateCode());
		Order order = JsonParser.parseObject("order", Order.class, data);
		assertEquals("DCL", order.getRestaurantOrder().get(0).getStatus().get(0).getCode());
		// The all-capital CPF key maps to getCPF.
		assertEquals("123", order.getCPF());
		Evaluation evaluation = JsonParser.parseList("evaluations", Evaluation.class, data).get(0);
		// An integer grade of 9 is read into a Double.
		assertEquals(Double.valueOf(9), evaluation.getEvaluationItens().get(0).getGrade());
		assertEquals(Integer.valueOf(3), JsonParser.parseList("suggestions", RestaurantSuggestion.class, data).get(0).getVoteCount());

		// What is kept on the device as JSON text reads back the same.
		Order copy = JsonParser.fromJson(JsonParser.toJson(order), Order.class);
		assertEquals(Long.valueOf(77), copy.getNumber());
		// No totalValue is in the fixture; 60 is qty 2 x unitPrice 30.
		assertEquals(new BigDecimal("60"), copy.getRestaurantOrder().get(0).getItens().get(0).getTotalValue());
		// streetNumber is written as a bare JSON number, not as quoted text.
		assertTrue(JsonParser.toJson(address).contains("\"streetNumber\":100"));
		assertEquals("Rua A", JsonParser.fromJson(JsonParser.toJson(address), Address.class).getLocation().getAddress());
		// parseList also takes JSON text: the list of states is written with toJson and read back
		// from that string.
		assertEquals("SP", JsonParser.parseList(JsonParser.toJson(JsonParser.parseList("states", State.class, data)), State.class).get(0).getStateCode());
		// Text that is not JSON yields null instead of an exception.
		assertNull(JsonParser.fromJson("not json", Order.class));
	}
}
