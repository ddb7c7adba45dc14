/*
 * Builds the evaluation screen's criteria from a criteria response. On success it parses the
 * evaluationcriterias list, gives the 1-10 criterion to the activity's main evaluation item, and
 * adds a rating row for each other criterion.
 */
package br.com.solvovia.ifood.presentation;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.alakarte.movel.R;
import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.model.restaurant.EvaluationCriteria;
import com.miretec.webservice.request.ResponseHandler;
import com.miretec.webservice.util.JsonParser;

import java.util.List;

class EvaluationCriteriaLoadCallback extends ResponseHandler {
    final EvaluationOrderActivity activity;
    
    EvaluationCriteriaLoadCallback(final EvaluationOrderActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public void onResponse(final JSONResponse response) {
        // A null response, or any code other than 00, leaves the screen untouched.
        if (response != null && "00".equals(response.getCode())) {
            final List<EvaluationCriteria> criterias = JsonParser.parseList("evaluationcriterias", EvaluationCriteria.class, response.getData());
            final LinearLayout criteriaList = (LinearLayout)this.activity.findViewById(R.id.criteriaList);
            // The string is the system inflater service name, the same value as
            // Context.LAYOUT_INFLATER_SERVICE.
            final LayoutInflater inflater = (LayoutInflater)this.activity.getSystemService("layout_inflater");
            for (final EvaluationCriteria criteria : criterias) {
                // The 1-10 criterion is the overall grade; the others get their own rating rows
                if (criteria.getType().equals("1-10")) {
                    activity.evaluationItem.setEvaluationCriteria(criteria);
                    // Clearing the grade leaves the main item unrated until the grade seek bar
                    // sets it.
                    activity.evaluationItem.setGrade(null);
                }
                else {
                    // Criteria whose description contains site in any letter case get no row; for
                    // example, a description of Website is skipped.
                    if (criteria.getDescription().toLowerCase().indexOf("site") != -1) {
                        continue;
                    }
                    this.activity.addCriteriaRow(criteriaList, inflater, criteria);
                }
            }
        }
    }
}
