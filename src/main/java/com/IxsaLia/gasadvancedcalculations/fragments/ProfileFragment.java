/*
 * Displays the user's stored profile, read from the default SharedPreferences under the keys
 * fullname, email, username, jobtitle, company and phone, in six text input fields that cannot
 * take focus. The values are read only while the view is being built, so changes saved while this
 * view exists appear only after it is recreated. The update button opens ProfileActivity.
 */
package com.IxsaLia.gasadvancedcalculations.fragments;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.IxsaLia.gasadvancedcalculations.ProfileActivity;
import com.IxsaLia.gasadvancedcalculations.R;
import com.google.android.material.textfield.TextInputLayout;

public class ProfileFragment extends Fragment {
    TextInputLayout profile_fullname, profile_email, profile_username, profile_jobtitle, profile_company, profile_phone;
    Button profile_update;
    String _phone;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView=inflater.inflate(R.layout.fragment_profile,container,false);

        profile_fullname=rootView.findViewById(R.id.profile_fullname);
        profile_email=rootView.findViewById(R.id.profile_email);
        profile_username=rootView.findViewById(R.id.profile_username);
        profile_jobtitle=rootView.findViewById(R.id.profile_jobtitle);
        profile_company=rootView.findViewById(R.id.profile_company);
        profile_phone=rootView.findViewById(R.id.profile_phone);
        profile_update=rootView.findViewById(R.id.profile_update);

        // Each missing key falls back to an empty string, so a profile with nothing stored shows
        // blank fields rather than failing.
        SharedPreferences sharedPreferences= PreferenceManager.getDefaultSharedPreferences(getContext());
        profile_fullname.getEditText().setText(sharedPreferences.getString("fullname",""));
        profile_email.getEditText().setText(sharedPreferences.getString("email",""));
        profile_username.getEditText().setText(sharedPreferences.getString("username",""));
        profile_jobtitle.getEditText().setText(sharedPreferences.getString("jobtitle",""));
        profile_company.getEditText().setText(sharedPreferences.getString("company",""));
        profile_phone.getEditText().setText(sharedPreferences.getString("phone",""));
        _phone=sharedPreferences.getString("phone","");

        // With focus turned off the keyboard never opens for these fields, which makes them
        // display-only on this screen.
        profile_fullname.getEditText().setFocusable(false);
        profile_email.getEditText().setFocusable(false);
        profile_username.getEditText().setFocusable(false);
        profile_jobtitle.getEditText().setFocusable(false);
        profile_company.getEditText().setFocusable(false);
        profile_phone.getEditText().setFocusable(false);

        profile_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The edit screen is started on top of the host activity; on return this view
                // still shows the values read when it was created.
                Intent intent = new Intent(getActivity(),ProfileActivity.class);
                startActivity(intent);
            }
        });



        return rootView;
    }
}
