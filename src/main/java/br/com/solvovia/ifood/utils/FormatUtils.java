package br.com.solvovia.ifood.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.util.Patterns;

import br.com.solvovia.ifood.IfoodApplication;

import com.alakarte.movel.R;
import com.miretec.webservice.model.order.GarnishItemOrder;
import com.miretec.webservice.model.order.GarnishOrder;
import com.miretec.webservice.model.order.ItemOrder;
import com.miretec.webservice.model.order.Order;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.Normalizer;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class FormatUtils {

    public static String capitalize(String line) {
        if(line != null && !line.equals("") && line.length() > 1) {
            return String.format("%s%s", Character.toUpperCase(line.charAt(0)), line.substring(1).toLowerCase());
        } else
            return line;
    }


    public static String capitalizeWords(String source) {
        String[] capStrings;
        if(source == null || source.trim().equals(""))
            return "";

        String capString = "";
        capStrings = source.split(" ");
        for (String cap : capStrings) {
            capString += FormatUtils.capitalize(cap) + " ";
        }

        return capString.substring(0, capString.length() - 1);
    }

    /**
     * Highlight the desired portion of the text.
     *
     * @param rawText
     *            The original text.
     * @param match
     *            The portion of the text that will be highlighted.
     * @return The highlighted text.
     */
    public static SpannableStringBuilder highlightMatch(String rawText,
                                                        String match) {
        String modifiedMatch = FormatUtils.stripAccents(match.toLowerCase());
        String modifiedText = FormatUtils.stripAccents(rawText.toLowerCase());
        int startIndex = modifiedText.indexOf(modifiedMatch);
        int endIndex = startIndex + modifiedMatch.length();
        SpannableStringBuilder spannableStringBuilder;
        if (startIndex < 0 || endIndex > modifiedText.length())
            spannableStringBuilder = new SpannableStringBuilder(rawText);
        else {
            spannableStringBuilder = new SpannableStringBuilder(rawText);
            StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
            spannableStringBuilder.setSpan(boldSpan, startIndex, endIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableStringBuilder;
    }

    /**
     * Formata uma data com o padrão definido no android, com o padrão da
     * localização padrão do device.
     *
     * @see #formatDateWithPattern(Date, int, Locale)
     * @param date
     *            Data que deve ser formatada.
     * @param locale used to generate the string, if is null used Default Locale
     * @return Data formatada como String.
     */
    public static String formatDate(Date date, Locale locale) {
        return formatDateWithPattern(date, R.string.default_hour_pattern, locale);
    }

    public static String formatDateWithZone(Date date, Locale locale, TimeZone timezone){
        return formatDateWithPatternAndZone(date, R.string.default_hour_pattern, locale, timezone);
    }

    /**
     * Formata uma data com o padrão informado, com o padrão da localização
     * padrão do device.
     *
     * @see #formatDateWithPatternAndZone(Date, int, Locale, TimeZone)
     * @param date
     *            Data que deve ser formatada.
     * @param pattern
     *            Padrão de formatação da data.
     * @param locale used to generate the string, if is null used Default Locale
     * @return Data formatada como String.
     */
    public static String formatDateWithPattern(Date date, int pattern,
                                               Locale locale) {
        if(locale != null)
            return formatDateWithPatternAndZone(date, pattern, locale, TimeZone.getDefault());
        else
            return formatDateWithPatternAndZone(date, pattern, Locale.getDefault(), TimeZone.getDefault());
    }

    /**
     * Formata uma data com o padrão informado, com a localização e timezone
     * informados.
     *
     * @param date
     *            Data que deve ser formatada.
     * @param pattern
     *            Padrão de formatação da data.
     * @param locale
     *            the output locale.
     * @param timezone
     *            the output timezone.
     * @return Data formatada como String.
     */
    public static String formatDateWithPatternAndZone(Date date, int pattern,
                                                      Locale locale, TimeZone timezone) {
        String dateFormat = IfoodApplication.getInstance().getString(pattern);
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat, locale);
        formatter.setTimeZone(timezone);
        return formatter.format(date);
    }

    /**
     * Formata o valor em moeda correta conforme a configuração de regionalidade
     * usada atualmente.
     *
     * @param value
     *            Valor numérico.
     * @param locale
     *            used to generate the string, if is null used Default Locale
     * @return Valor formatado em string no formato de moeda corrente.
     */
    public static String formatCurrency(Double value, Locale locale) {

        NumberFormat nf = locale != null ? NumberFormat.getCurrencyInstance(locale) : NumberFormat.getCurrencyInstance(Locale.getDefault());
        return nf.format(value);
    }

    public static String formatCurrencyDecimal(BigDecimal value, Locale locale) {

        NumberFormat nf = locale != null ? NumberFormat.getCurrencyInstance(locale) : NumberFormat.getCurrencyInstance(Locale.getDefault());
        return nf.format(value);
    }

    /**
     * Formata uma data para apenas dia.
     *
     * @param date
     *            Data que deve ser formatada.
     * @param locale used to generate the string, if is null used Default Locale
     * @return Dia da data informada.
     */
    public static String formatShortDate(Date date, Locale locale) {

        return (locale != null) ? SimpleDateFormat.getDateInstance(SimpleDateFormat.MEDIUM, locale).format(date) : SimpleDateFormat.getDateInstance(SimpleDateFormat.MEDIUM, Locale.getDefault()).format(date) ;
    }

    public static String md5Hash(String input) {

        String hash = null;
        if (input != null) {
            try {
                MessageDigest md = MessageDigest.getInstance("MD5");
                md.update(input.getBytes(), 0, input.length());
                hash = new BigInteger(1, md.digest()).toString(16);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }
        return hash;
    }


    public static String getImageBaseUrl(Context context) {
        String result = null;
        if(context != null)
            result = ConfigPreferences.getConfigString(context, "MOBILE.ANDROID.CONTENT_URL", null);
        return result == null || result.length() == 0 || result.equals("")?
                "https://cdn.example/imagens/ce/" : result;
    }

    public static boolean isValidEmail(String email){
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static String stripPhoneMask(String phone) {
        return phone.trim().replace("-", "")
                .replace(" ", "")
                .replace("(", "")
                .replace(")", "");
    }

    /**
     * Lists each chosen garnish with its quantity per item, one per line.
     */
    public static String describeGarnishes(ItemOrder item) {
        String result = "";
        for (GarnishOrder group : item.getChoices()) {
            for (GarnishItemOrder garnish : group.getGarnishItens()) {
                if (garnish.getQty() != null && garnish.getQty().intValue() > 0) {
                    int qty = garnish.getQty().intValue() / item.getQty().intValue();
                    result += qty + "x " + garnish.getDescription() + "\n";
                }
            }
        }
        int pos = result.lastIndexOf("\n");
        if (pos != -1)
            result = result.substring(0, pos);
        return result;
    }

    public static String formatOrderAddress(Order item) {
        String result = "";
        if (item.getAddress() != null) {
            if (item.getAddress().getLocation() != null) {
                if (item.getAddress().getLocation().getAddress() != null) {
                    String address = capitalizeWords(item.getAddress().getLocation().getAddress());

                    if (!item.getAddress().getLocation().getRequireCompl()) {
                        address += ", " + item.getAddress().getStreetNumber();
                    }

                    String district = capitalizeWords(item.getAddress().getLocation().getDistrict());
                    address += " - " + (item.getAddress().getCompl() != null && !item.getAddress().getCompl().isEmpty() ?
                            item.getAddress().getCompl() + " - " + district : district);
                    address += " - " + capitalizeWords(item.getAddress().getLocation().getCity());
                    address += " - " + item.getAddress().getLocation().getZipCode().toString();

                    result = address;
                }
            }
        }
        return result;
    }

    public static String translateWeekday(Context context, String shortenWeekDay){
        Map<String, String> dias_classificacao = new HashMap<>();
        dias_classificacao.put(context.getString(R.string.weekday_sun), context.getString(R.string.restaurante_info_weekday_sun));
        dias_classificacao.put(context.getString(R.string.weekday_mon), context.getString(R.string.restaurante_info_weekday_mon));
        dias_classificacao.put(context.getString(R.string.weekday_tue), context.getString(R.string.restaurante_info_weekday_tue));
        dias_classificacao.put(context.getString(R.string.weekday_wed), context.getString(R.string.restaurante_info_weekday_wed));
        dias_classificacao.put(context.getString(R.string.weekday_thu), context.getString(R.string.restaurante_info_weekday_thu));
        dias_classificacao.put(context.getString(R.string.weekday_fri), context.getString(R.string.restaurante_info_weekday_fri));
        dias_classificacao.put(context.getString(R.string.weekday_sat), context.getString(R.string.restaurante_info_weekday_sat));
        return dias_classificacao.get(shortenWeekDay);
    }

    /**
     * Strips all accents from the given string.
     *
     * @param s
     *            the accented string.
     * @return the string without any accents.
     */
    public static String stripAccents(String s) {
        s = Normalizer.normalize(s, Normalizer.Form.NFD);
        s = s.replaceAll("[\\p{InCombiningDiacriticalMarks}]", "");
        return s;
    }

    public static String digitsOnly(String value) {
        return value.replaceAll("\\D+","");
    }

}
