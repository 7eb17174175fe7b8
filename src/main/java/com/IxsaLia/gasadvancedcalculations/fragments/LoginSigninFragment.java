/*
 * Offers two buttons that leave this screen: one starts the login activity and the other the
 * sign-up activity, each by an explicit Intent built from the host activity. The fragment keeps no
 * other state and finishes nothing, so Back from either screen returns here.
 */
package com.IxsaLia.gasadvancedcalculations.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.IxsaLia.gasadvancedcalculations.LoginActivity;
import com.IxsaLia.gasadvancedcalculations.R;
import com.IxsaLia.gasadvancedcalculations.SignupActivity;

public class LoginSigninFragment extends Fragment {
    Button gotologin,gotosignup;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView=inflater.inflate(R.layout.fragment_login_signin,container,false);
        gotologin=rootView.findViewById(R.id.gotologin);
        // Both listeners are set on views found in the freshly inflated layout, so they are bound
        // again each time this fragment's view is recreated.
        gotologin.setOnClickListener(new View.OnClickListener(){
            public void onClick(View view){
                Intent intent =  new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
                
            }
        });
        gotosignup=rootView.findViewById(R.id.gotosignup);
        gotosignup.setOnClickListener(new View.OnClickListener(){
            public void onClick(View view){
                Intent intent =  new Intent(getActivity(), SignupActivity.class);
                startActivity(intent);
                
            }
        });




        return rootView;
    }
}
