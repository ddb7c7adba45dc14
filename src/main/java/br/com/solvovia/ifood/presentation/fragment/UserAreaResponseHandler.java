/*
 * Receives a reply for the user area fragment and hands it, together with this handler, to an
 * OrderResponseTask wrapped in a Thread.
 */
package br.com.solvovia.ifood.presentation.fragment;

import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.request.ResponseHandler;

class UserAreaResponseHandler extends ResponseHandler
{
    final UserAreaFragment fragment;

    UserAreaResponseHandler(UserAreaFragment fragment)
    {
      this.fragment = fragment;
    }

    @Override
    public void onResponse(JSONResponse response)
    {
      Thread thread = new Thread(new OrderResponseTask(this, response));
      thread.run();
    }

}
