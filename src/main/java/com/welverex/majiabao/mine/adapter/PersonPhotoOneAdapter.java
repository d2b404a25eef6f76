package com.welverex.majiabao.mine.adapter;

import com.welverex.majiabao.home.adapter.InvitationAdapter;

/** PersonPhotoActivity's album grid: the same photo cell as the profile's album tab. */
public class PersonPhotoOneAdapter extends InvitationAdapter {
}
