/*
 * Turns HTML strike and s elements into strikethrough spans while Html parses markup. An opening
 * tag leaves a zero-length mark span at the current end of the text; the closing tag finds the
 * latest mark, removes it, and spans the text from there to the current end.
 */
package br.com.solvovia.ifood.utils;

import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;

import org.xml.sax.XMLReader;

/**
 * Classe para aplicar tachado ao conteudo das tags <strike> e <s> no html
 */
public class StrikethroughTagHandler implements Html.TagHandler{
    @Override
    public void handleTag(boolean opening, String tag, Editable output,
                          XMLReader xmlReader) {

        // "strike" matches in any letter case, "s" only in lowercase.
        if(tag.equalsIgnoreCase("strike") || tag.equals("s")) {
            applyStrike(opening, output);
        }

    }
    private void applyStrike(boolean opening, Editable output) {
        int len = output.length();
        if(opening) {
            output.setSpan(new StrikethroughSpan(), len, len, Spanned.SPAN_MARK_MARK);
        } else {
            Object obj = findStrikeSpan(output, StrikethroughSpan.class);
            int where = output.getSpanStart(obj);
            output.removeSpan(obj);
            // An empty s element leaves no span behind.
            if(where != len) {
                output.setSpan(new StrikethroughSpan(), where, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }
    private Object findStrikeSpan(Editable output, Class kind) {
        Object[] objs = output.getSpans(0, output.length(), kind);

        if(objs.length == 0) {
            return null;
        } else {
            for(int i = objs.length;i > 0; i--) {
                // Scanning from the end pairs this close with the latest open mark; finished spans
                // carry SPAN_EXCLUSIVE_EXCLUSIVE and never match.
                if(output.getSpanFlags(objs[i-1]) == Spanned.SPAN_MARK_MARK) {
                    return objs[i-1];
                }
            }
            return null;
        }
    }
}
