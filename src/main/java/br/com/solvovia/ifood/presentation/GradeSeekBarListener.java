/*
 * Turns seek bar movement on the evaluation screen into a whole grade from 0 to 10. Each change
 * snaps the thumb to a fixed position, stores the grade on the main evaluation item and shows the
 * grade in a tooltip.
 */
package br.com.solvovia.ifood.presentation;

import android.widget.SeekBar;

import com.alakarte.movel.R;

class GradeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final EvaluationOrderActivity activity;

    GradeSeekBarListener(final EvaluationOrderActivity activity) {
        super();
        this.activity = activity;
    }

    // Snaps the thumb to the nearest 0-10 grade mark and stores that grade
    public void onProgressChanged(final SeekBar seekBar, int progress, final boolean fromUser) {
        activity.gradeIfo.setThumb(this.activity.getResources().getDrawable(R.drawable.thumb_image));
        String grade = "";
        // The ranges cover every int, from 8 or less up to above 135, so grade is always set
        // before parsing. Each snap target lies inside its own range; for example, 30 falls in the
        // range above 22 up to 35, snaps to 28 and gives grade 2. If setProgress fires this
        // callback again, 28 maps to the same grade.
        if (progress <= 8) {
            activity.gradeIfo.setProgress(2);
            grade = "0";
        }
        else if (progress > 8 && progress <= 22) {
            activity.gradeIfo.setProgress(16);
            grade = "1";
        }
        else if (progress > 22 && progress <= 35) {
            activity.gradeIfo.setProgress(28);
            grade = "2";
        }
        else if (progress > 35 && progress <= 49) {
            activity.gradeIfo.setProgress(42);
            grade = "3";
        }
        else if (progress > 49 && progress <= 63) {
            activity.gradeIfo.setProgress(57);
            grade = "4";
        }
        else if (progress > 63 && progress <= 77) {
            activity.gradeIfo.setProgress(71);
            grade = "5";
        }
        else if (progress > 77 && progress <= 91) {
            activity.gradeIfo.setProgress(85);
            grade = "6";
        }
        else if (progress > 91 && progress <= 106) {
            activity.gradeIfo.setProgress(99);
            grade = "7";
        }
        else if (progress > 106 && progress <= 123) {
            activity.gradeIfo.setProgress(116);
            grade = "8";
        }
        else if (progress > 123 && progress <= 135) {
            activity.gradeIfo.setProgress(132);
            grade = "9";
        }
        else if (progress > 135) {
            activity.gradeIfo.setProgress(147);
            grade = "10";
        }
        // The grade is stored as a double, so 7 becomes 7.0.
        activity.evaluationItem.setGrade(Double.parseDouble(grade));
        this.activity.showTooltip(seekBar, grade);
    }

    public void onStartTrackingTouch(final SeekBar seekBar) {
    }

    public void onStopTrackingTouch(final SeekBar seekBar) {
    }
}
