/*
 * Loads the address list from the remote service through the SessionManager client, parsing a
 * successful reply into Address objects and turning a missing response or an unsuccessful reply
 * into a NetworkException.
 */
package br.com.solvovia.ifood.mvp.address.source;

import android.content.Context;
import android.support.annotation.NonNull;

import com.alakarte.movel.R;
import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.model.account.Address;
import com.miretec.webservice.util.JsonParser;

import java.util.List;

import br.com.solvovia.ifood.mvp.core.exceptions.NetworkException;
import br.com.solvovia.ifood.agent.SessionManager;

public class RemoteAddressDataSource implements AddressDataSource {

    private final Context context;
    private final SessionManager apiClient;

    public RemoteAddressDataSource(final Context ctx) {
        context = ctx;
        apiClient = SessionManager.getInstance(context);
    }

    @Override
    @NonNull
    public List<Address> fetchAddresses() throws NetworkException {
        JSONResponse response = apiClient.listPlaces().runAndHandle();
        // A null response has no server message to pass on, so a localized connection-error string
        // is used instead.
        if (response == null) {
            throw new NetworkException(context.getString(R.string.splash_error_message_connection_error));
        }

        // Only a reply that carries data and the code "00" is parsed, reading its "placeList"
        // entry; any other reply throws with the server's own message.
        if (response.getData() != null && response.getCode().equals("00")) {
            return JsonParser.parseList("placeList", Address.class, response.getData());
        }
        throw new NetworkException(response.getMessage());
    }
}
