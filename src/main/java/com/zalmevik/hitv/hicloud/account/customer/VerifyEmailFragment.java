/*
 * Shows a confirmation that a verification email was sent to the address in the "email" argument.
 * Both the back icon and the button pop the fragment back stack to return to the previous screen.
 */
package com.zalmevik.hitv.hicloud.account.customer;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalmevik.hitv.hicloud.account.R;
import com.zalmevik.hitv.hicloud.account.util.MyLog;

@SuppressLint(value = "NewApi")
public class VerifyEmailFragment extends Fragment{

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        String email = null;
        // Without arguments, email stays null and is passed to the string format as null.
        if(getArguments() != null){
            email = getArguments().getString("email");
        }
        View view = inflater.inflate(R.layout.verify_email_fragment, container, false);
        Button btn = (Button) view.findViewById(R.id.btn_back);
        TextView tv = (TextView) view.findViewById(R.id.textView1);
        ImageView back = (ImageView) view.findViewById(R.id.imageView1);
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                getFragmentManager().popBackStackImmediate();
            }
        });
        tv.setText(getString(R.string.emailsend1, email));
        btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Logs the class name of the clicked view before popping the back stack.
                MyLog.d("VerifyEmail", arg0.getClass().getName());
                getFragmentManager().popBackStackImmediate();
            }
        });
        // Requests focus on the root view so it holds focus once shown.
        view.requestFocus();
        return view;
    }

}
