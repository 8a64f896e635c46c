package com.fenvilio.dongke.models;

import android.content.Context;

import java.util.List;

/**
 * 教练证书: one picture per certificate, shown as the course photos are; each entry is the picture's url.
 */
public class CertificateAdapter extends PhotoItemAdapter {
    public CertificateAdapter(Context context, List<?> coachCert) {
        super(context, coachCert);
    }
}
