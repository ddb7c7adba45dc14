/*
 * Package-private holder for two text views, with no behavior.
 */
package br.com.solvovia.ifood.presentation.adapter;

import android.widget.TextView;

class TextPair {
    TextView first;
    TextView second;
}
