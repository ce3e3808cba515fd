package com.sy277.app.core.data.repository.invite;

import com.sy277.app.core.data.BaseRepository;

public class InviteRepository extends BaseRepository {
}
