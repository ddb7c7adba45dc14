/*
 * Loads a payment page in a WebView and finishes with a result the caller can read. The URL comes
 * from the "url" extra. The WebViewClient checks each navigation's last path segment:
 * "processa-pagamento" ends with RESULT_OK, and "finaliza-pedido" ends with RESULT_CANCELED. A
 * loading indicator shows while each page loads.
 */
package br.com.solvovia.ifood.presentation;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alakarte.movel.R;

public class PaypalWebviewActivity extends BaseActivity {

    @Bind(R.id.paypal_webview)
    protected WebView mPaypalWebview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paypal_webview);
        // Binding must follow setContentView so the WebView already exists.
        ButterKnife.bind(this);

        String url = getIntent().getStringExtra("url");

        setupToolbar();
        setupWebView(url);
    }

    @Override
    protected void setupToolbar() {
        super.setupToolbar();
        getSupportActionBar().setTitle(R.string.paypal_webview_title);
    }

    private void setupWebView(String url) {

        mPaypalWebview.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // A path ending in /checkout/processa-pagamento gives "processa-pagamento". A URL
                // with no path gives null and simply loads.
                Uri redirectUri = Uri.parse(url);
                String lastPath = redirectUri.getLastPathSegment();

                if (lastPath == null) {
                    return false;
                }

                switch (lastPath) {
                    case "processa-pagamento": // Sucesso: pagamento realizado
                        setResult(RESULT_OK);
                        finish();
                        break;

                    case "finaliza-pedido": // Cancelado: pedido cancelou pagamento
                        setResult(RESULT_CANCELED);
                        finish();
                        break;

                    default:
                        break;
                }

                // Returning false lets the WebView load the URL itself, even after finish was
                // called.
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                showLoading();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                dismissLoading();
            }
        });

        // Cookies and JavaScript are enabled before loadUrl, so the first page already has them.
        CookieManager.getInstance().setAcceptCookie(true);
        mPaypalWebview.getSettings().setJavaScriptEnabled(true);
        mPaypalWebview.loadUrl(url);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean status = true;

        switch (item.getItemId()) {
            case android.R.id.home:
                // Leaving via home sets no result, so the caller receives the default
                // RESULT_CANCELED.
                finish();
                break;
            default:
                status = super.onOptionsItemSelected(item);
                break;
        }

        return status;
    }
}
