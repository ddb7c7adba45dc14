/*
 * Static helper that gets the evaluations request from the session manager, using the application
 * context.
 */
package br.com.solvovia.ifood.presentation.fragment;

import br.com.solvovia.ifood.IfoodApplication;
import br.com.solvovia.ifood.agent.SessionManager;

import com.miretec.webservice.model.restaurant.EvaluationFilter;
import com.miretec.webservice.request.BaseRequest;

/**
 * Builds the request for one page of a restaurant's evaluations.
 */
class EvaluationRequestFactory {

    static BaseRequest createEvaluationRequest(EvaluationFilter filter) {
        // Takes the application context, so callers can build the request without holding a
        // Context.
        return SessionManager.getInstance(IfoodApplication.getContext()).listRestaurantEvaluations(filter);
    }
}
