/*
 * Binds the views of AddressAddActivity to its fields and wires their events, and unbind clears
 * those fields. bind looks up each required view by resource id and casts it to the field's type.
 * The checkbox, confirm button, "zipcode not known" text and both GPS buttons get listeners that
 * forward to the activity's handler methods. Both GPS buttons have a listener but no field, so
 * unbind has nothing to clear for them.
 */
package br.com.solvovia.ifood.presentation;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.alakarte.movel.R;

@SuppressWarnings("unchecked")
public class AddressAddActivity$$ViewBinder<T extends AddressAddActivity> implements ViewBinder<T>
{

	/**
	 * Every lookup uses findRequiredView. In ButterKnife this fails with the description string
	 * when a view is missing, so the layout must contain all of these ids.
	 */
	@Override
	public void bind(final Finder finder, final T target, Object source)
	{
		View view;

		view = (View) finder.findRequiredView(source, R.id.address_complement_header_text, "field 'mHeaderText'");
		target.mHeaderText = finder.castView(view, R.id.address_complement_header_text, "field 'mHeaderText'");

		view = (View) finder.findRequiredView(source, R.id.address_complement_zipcode, "field 'mZipcodeField'");
		target.mZipcodeField = finder.castView(view, R.id.address_complement_zipcode, "field 'mZipcodeField'");

		view = (View) finder.findRequiredView(source, R.id.address_complement_state, "field 'mStateSpinner'");
		target.mStateSpinner = finder.castView(view, R.id.address_complement_state, "field 'mStateSpinner'");

		view = (View) finder.findRequiredView(source, R.id.address_gps_container, "field 'mGpsButtonContainer'");
		target.mGpsButtonContainer = finder.castView(view, R.id.address_gps_container, "field 'mGpsButtonContainer'");

		view = (View) finder.findRequiredView(source, R.id.address_complement_city, "field 'mCitySpinner'");
		target.mCitySpinner = finder.castView(view, R.id.address_complement_city, "field 'mCitySpinner'");

		view = (View) finder.findRequiredView(source, R.id.address_type, "field 'mAddressTypeSpinner'");
		target.mAddressTypeSpinner = finder.castView(view, R.id.address_type, "field 'mAddressTypeSpinner'");

		view = (View) finder.findRequiredView(source, R.id.address_complement_street, "field 'mStreetField'");
		target.mStreetField = finder.castView(view, R.id.address_complement_street, "field 'mStreetField'");

		view = (View) finder.findRequiredView(source, R.id.address_complement_complement, "field 'mComplementField'");
		target.mComplementField = finder.castView(view, R.id.address_complement_complement, "field 'mComplementField'");

		view = (View) finder
				.findRequiredView(source, R.id.address_complement_no_complement, "field 'mNotNeededComplementCheckbox' and method 'onComplementFlagChanged'");
		// The checked flag is ignored; onComplementFlagChanged reads the checkbox state itself.
		target.mNotNeededComplementCheckbox = finder.castView(view, R.id.address_complement_no_complement, "field 'mNotNeededComplementCheckbox'");
		((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{

			public void onCheckedChanged(CompoundButton p0, boolean p1)
			{
				target.onComplementFlagChanged();
			}

		});

		view = (View) finder.findRequiredView(source, R.id.address_complement_reference, "field 'mReferenceField'");
		target.mReferenceField = finder.castView(view, R.id.address_complement_reference, "field 'mReferenceField'");

		// The same view is stored as mConfirmButton and also gets the click listener that calls
		// onConfirmButtonListener.
		view = (View) finder.findRequiredView(source, R.id.address_complement_confirm, "field 'mConfirmButton' and method 'onConfirmButtonListener'");
		target.mConfirmButton = finder.castView(view, R.id.address_complement_confirm, "field 'mConfirmButton'");
		view.setOnClickListener(new android.view.View.OnClickListener()
		{

			public void onClick(View p0)
			{
				target.onConfirmButtonListener();
			}

		});

		view = (View) finder.findRequiredView(source, R.id.address_complement_zipcode_not_know, "field 'mZipcodeNotKnow' and method 'onAddressComplementZipcodeNotKnow'");
		target.mZipcodeNotKnow = finder.castView(view, R.id.address_complement_zipcode_not_know, "field 'mZipcodeNotKnow'");
		view.setOnClickListener(new android.view.View.OnClickListener()
		{

			public void onClick(View p0)
			{
				target.onAddressComplementZipcodeNotKnow();
			}

		});

		view = (View) finder.findRequiredView(source, R.id.address_complement_street_filled, "field 'mStreetFilled'");
		target.mStreetFilled = finder.castView(view, R.id.address_complement_street_filled, "field 'mStreetFilled'");

		view = (View) finder
				.findRequiredView(source, R.id.address_complement_street_container_filled, "field 'mStreetFilledContainer'");
		target.mStreetFilledContainer = finder.castView(view, R.id.address_complement_street_container_filled, "field 'mStreetFilledContainer'");

		view = (View) finder.findRequiredView(source, R.id.address_complement_hint_example, "field 'mComplementHintExample'");
		target.mComplementHintExample = finder.castView(view, R.id.address_complement_hint_example, "field 'mComplementHintExample'");

		view = (View) finder.findRequiredView(source, R.id.address_reference_hint_example, "field 'mReferenceHintExample'");
		target.mReferenceHintExample = finder.castView(view, R.id.address_reference_hint_example, "field 'mReferenceHintExample'");

		view = (View) finder.findRequiredView(source, R.id.address_street, "field 'mStreetContainer'");
		target.mStreetContainer = finder.castView(view, R.id.address_street, "field 'mStreetContainer'");

		view = (View) finder.findRequiredView(source, R.id.address_street_colombia_like, "field 'mAddressLatam'");
		target.mAddressLatam = finder.castView(view, R.id.address_street_colombia_like, "field 'mAddressLatam'");

		view = (View) finder.findRequiredView(source, R.id.address_first_street, "field 'mFirstStreet'");
		target.mFirstStreet = finder.castView(view, R.id.address_first_street, "field 'mFirstStreet'");

		view = (View) finder.findRequiredView(source, R.id.address_second_street, "field 'mSecondStreet'");
		target.mSecondStreet = finder.castView(view, R.id.address_second_street, "field 'mSecondStreet'");

		view = (View) finder.findRequiredView(source, R.id.address_street_number, "field 'mStreetNumber'");
		target.mStreetNumber = finder.castView(view, R.id.address_street_number, "field 'mStreetNumber'");

		// Only a click listener is attached here; no field holds this view.
		view = (View) finder.findRequiredView(source, R.id.address_gps_locate, "method 'onStateLocateClickListener'");
		view.setOnClickListener(new android.view.View.OnClickListener()
		{

			public void onClick(View p0)
			{
				target.onStateLocateClickListener();
			}

		});

		view = (View) finder.findRequiredView(source, R.id.address_street_locate, "method 'onSreetLocateClickListener'");
		view.setOnClickListener(new android.view.View.OnClickListener()
		{

			public void onClick(View p0)
			{
				target.onSreetLocateClickListener();
			}

		});
	}

	/**
	 * Sets every bound field to null. The listeners stay attached to the views.
	 */
	@Override
	public void unbind(T target)
	{
		target.mHeaderText = null;
		target.mZipcodeField = null;
		target.mStateSpinner = null;
		target.mGpsButtonContainer = null;
		target.mCitySpinner = null;
		target.mAddressTypeSpinner = null;
		target.mStreetField = null;
		target.mComplementField = null;
		target.mNotNeededComplementCheckbox = null;
		target.mReferenceField = null;
		target.mConfirmButton = null;
		target.mZipcodeNotKnow = null;
		target.mStreetFilled = null;
		target.mStreetFilledContainer = null;
		target.mComplementHintExample = null;
		target.mReferenceHintExample = null;
		target.mStreetContainer = null;
		target.mAddressLatam = null;
		target.mFirstStreet = null;
		target.mSecondStreet = null;
		target.mStreetNumber = null;
	}
}
