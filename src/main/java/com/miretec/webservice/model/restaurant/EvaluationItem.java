package com.miretec.webservice.model.restaurant;

import java.io.Serializable;

/**
 * Serializable pairing of one EvaluationCriteria with the grade given for it. The grade is a
 * nullable Double, and nothing here checks it against the criteria's scale.
 */
public class EvaluationItem implements Serializable {

	private static final long serialVersionUID = 1L;

	private EvaluationCriteria evaluationCriteria;
	private Double grade;

	public EvaluationCriteria getEvaluationCriteria() {
		return evaluationCriteria;
	}

	public void setEvaluationCriteria(EvaluationCriteria evaluationCriteria) {
		this.evaluationCriteria = evaluationCriteria;
	}

	public Double getGrade() {
		return grade;
	}

	public void setGrade(Double grade) {
		this.grade = grade;
	}
}
