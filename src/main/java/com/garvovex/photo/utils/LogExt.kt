package com.garvovex.photo.utils
