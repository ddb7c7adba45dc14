/*
 * Persists each account's saved credit cards in SharedPreferences. The file is named by the MD5 of
 * the account email, and the SETTING_CREDITCARDS key holds a Base64 string of the card list as a
 * JSON array, encrypted by AesCipher under the caller's password. Each method reads, decrypts and
 * parses the whole list, changes it in memory, then re-encrypts and rewrites it. The last used
 * card is kept separately in the company-group file as only its last four characters, and is found
 * by matching them against the decrypted list. Failures are reported through toasts or stack
 * traces.
 */
package br.com.solvovia.ifood.creditcard;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.widget.Toast;

import br.com.solvovia.ifood.IfoodApplication;
import br.com.solvovia.ifood.mechanism.analytics.TrackingManager;
import br.com.solvovia.ifood.utils.AesCipher;
import br.com.solvovia.ifood.utils.FormatUtils;

import com.alakarte.movel.R;
import com.miretec.webservice.util.JsonParser;
import com.miretec.webservice.model.order.CreditCardOrder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Credit card store manager.
 */
public class CreditCardStore {

    /**
     * Saves a credit card into the store.
     *
     * @param card the credit card order.
     * @param password needed password to encrypt the card information.
     */
    public void saveCard(CreditCardOrder card, String password) {
        // Hashing the email gives each signed-in account its own preferences file.
        IfoodApplication context = IfoodApplication.getInstance();
        SharedPreferences preferences = context.getSharedPreferences(
                FormatUtils.md5Hash(context.getAccount().getEmail()),
                Context.MODE_PRIVATE);
        // Null when nothing has been saved yet. The decrypt step is then skipped and the list
        // starts empty.
        String currentCardsEncoded = preferences.getString("SETTING_CREDITCARDS",
                null);
        boolean shouldSave = true;
        List<CreditCardOrder> cardsDefault = new ArrayList<>();

        if (currentCardsEncoded != null) {
            try {
                // Reverses the write path: Base64 decode, decrypt with the password, then read the
                // bytes as a UTF-8 JSON array.
                byte[] rawBytes = AesCipher.decrypt(password,
                        Base64.decode(currentCardsEncoded, Base64.DEFAULT));
                CreditCardOrder[] rawCards = JsonParser.fromJson(new String(rawBytes, "utf-8"),
                        CreditCardOrder[].class);
                cardsDefault.addAll(Arrays.asList(rawCards));

                // A duplicate is a card whose full number is equal to the new one. A duplicate
                // produces a toast and no write.
                for (CreditCardOrder rawCard : cardsDefault) {
                    if (rawCard.getNumber().equals(card.getNumber())) {
                        Toast.makeText(context, R.string.error_creditcard_alreadyexists,
                                Toast.LENGTH_LONG).show();
                        shouldSave = false;
                        break;
                    }
                }
            } catch (Exception e) {
                // Any decode, decrypt or parse failure cancels the save. Writing anyway would
                // replace the stored list with one missing the cards that could not be read.
                shouldSave = false;
                Toast.makeText(context, R.string.error_creditcard_saving, Toast.LENGTH_LONG)
                        .show();
                e.printStackTrace();
            }
        }

        if (shouldSave) {
            try {
                // Tracking fires before encryption, so it is recorded even if the write below
                // fails.
                TrackingManager.trackPaymentCardRegistered();
                // Inserting at index 0 keeps the newest card first. For example, [A, B] plus C
                // becomes [C, A, B].
                cardsDefault.add(0, card);
                String encoded = Base64.encodeToString(
                        AesCipher.encrypt(password, JsonParser.toJson(cardsDefault)), Base64.DEFAULT);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("SETTING_CREDITCARDS", encoded);
                // commit writes synchronously before returning.
                editor.commit();

                // A newly saved card also becomes the last used card.
                this.saveLastUsedCard(card);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Saves the last used card for reference.
     *
     * @param card the last used card.
     */
    public void saveLastUsedCard(CreditCardOrder card) {
        IfoodApplication context = IfoodApplication.getInstance();
        // Keeps only the last four characters, for example "4111111111111111" becomes "1111". A
        // number shorter than four characters throws StringIndexOutOfBoundsException.
        String cardHash = card.getNumber().substring(card.getNumber().length() - 4);
        // This file is keyed by company group, not by account email, so one last-used value is
        // shared across accounts.
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                context.getCompanyGroup(), Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("LAST_CARD_USED", cardHash);
        editor.commit();
    }

    /**
     * Returns the last used card.
     *
     * @param password needed password to get the card information.
     *
     * @return the last used card, or null if none is found.
     */
    public CreditCardOrder getLastUsedCard(String password) {
        IfoodApplication context = IfoodApplication.getInstance();
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                context.getCompanyGroup(), Context.MODE_PRIVATE);
        // Null if no card has been marked as last used.
        String cardHash = sharedPreferences.getString("LAST_CARD_USED", null);
        SharedPreferences preferences = context.getSharedPreferences(
                FormatUtils.md5Hash(context.getAccount().getEmail()), Context.MODE_PRIVATE);
        String currentCardsEncoded = preferences.getString("SETTING_CREDITCARDS",
                null);
        List<CreditCardOrder> cardsDefault = new ArrayList<>();

        if (currentCardsEncoded != null) {
            try {
                byte[] rawBytes = AesCipher.decrypt(password,
                        Base64.decode(currentCardsEncoded, Base64.DEFAULT));
                CreditCardOrder[] rawCards = JsonParser.fromJson(new String(rawBytes, "utf-8"),
                        CreditCardOrder[].class);
                cardsDefault.addAll(Arrays.asList(rawCards));

                // The first card in list order whose last four characters match wins. Because
                // saves insert at the front, the most recently saved of two cards with the same
                // ending is returned.
                if (cardHash != null) {
                    for (CreditCardOrder rawCard : cardsDefault) {
                        if (rawCard.getNumber().substring(rawCard.getNumber().length() - 4)
                                .equals(cardHash)) {
                            return rawCard;
                        }
                    }
                }
            } catch (Exception e) {
                // On failure the user sees a toast and the method falls through to return null.
                Toast.makeText(context, R.string.error_creditcard_get, Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }
        }

        // Null covers no stored cards, no last-used value, no match, and a failed read.
        return null;
    }

    /**
     * Removes a card from the credit card store.
     *
     * @param card the credit card order.
     * @param password needed password to encrypt the card information.
     */
    public void removeCard(CreditCardOrder card, String password) {
        IfoodApplication context = IfoodApplication.getInstance();
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                FormatUtils.md5Hash(context.getAccount().getEmail()), Context.MODE_PRIVATE);
        String currentCardsEncoded = sharedPreferences.getString(
                "SETTING_CREDITCARDS", null);
        List<CreditCardOrder> cardsDefault = new ArrayList<>();
        boolean shouldSave = true;

        if (currentCardsEncoded != null) {
            try {
                byte[] rawBytes = AesCipher.decrypt(password,
                        Base64.decode(currentCardsEncoded, Base64.DEFAULT));
                CreditCardOrder[] rawCards = JsonParser.fromJson(new String(rawBytes, "utf-8"),
                        CreditCardOrder[].class);
                cardsDefault.addAll(Arrays.asList(rawCards));

                // Only the first card with an equal number is removed.
                for (CreditCardOrder rawCard : cardsDefault) {
                    if (rawCard.getNumber().equals(card.getNumber())) {
                        cardsDefault.remove(rawCard);
                        // Leaving the loop right after removing avoids a
                        // ConcurrentModificationException from continuing to iterate the changed
                        // list.
                        break;
                    }
                }
            } catch (Exception e) {
                // As in saveCard, a failed read cancels the rewrite so stored cards are not lost.
                shouldSave = false;
                Toast.makeText(context, R.string.error_creditcard_removing, Toast.LENGTH_LONG)
                        .show();
                e.printStackTrace();
            }
        }

        // When nothing was stored, or no card matched, the unchanged or empty list is still
        // encrypted and written, and the deletion is still tracked.
        if (shouldSave) {
            try {
                TrackingManager.trackPaymentCardDeleted();
                String encoded = Base64.encodeToString(
                        AesCipher.encrypt(password, JsonParser.toJson(cardsDefault)), Base64.DEFAULT);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("SETTING_CREDITCARDS", encoded);
                editor.commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the all saved credit cards.
     *
     * @param password needed password to get the card information.
     *
     * @return the credit cards list.
     */
    public List<CreditCardOrder> getCards(String password) {
        // Returns a mutable copy of the stored list. It returns null both when nothing is stored
        // and when reading fails, and shows no toast in either case.
        IfoodApplication context = IfoodApplication.getInstance();
        SharedPreferences preferences = context.getSharedPreferences(
                FormatUtils.md5Hash(context.getAccount().getEmail()),
                Context.MODE_PRIVATE);
        String currentCardsEncoded = preferences.getString("SETTING_CREDITCARDS",
                null);

        if (currentCardsEncoded != null) {
            try {
                byte[] rawBytes = AesCipher.decrypt(password,
                        Base64.decode(currentCardsEncoded, Base64.DEFAULT));
                CreditCardOrder[] rawCards = JsonParser.fromJson(new String(rawBytes, "utf-8"),
                        CreditCardOrder[].class);
                return new ArrayList<>(Arrays.asList(rawCards));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }
}
