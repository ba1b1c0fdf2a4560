/*
 * Receives each reply and download event for HallController on the handler's thread and applies it
 * to the controller's shared fields, switching on msg.what. The startup chain runs 352 (identify)
 * to 353 (token, uid, config request, first list load) to 294 (list shown, galleries set up, then
 * carousel 295 and topics 371). Codes 298 to 318 carry download status, progress and
 * network-checked download starts.
 */
package com.garretix.recommend;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.garretix.download.PathUtils;
import com.garretix.gamespays.activitis.PayRequests;
import com.garretix.hall.CarouselAdapter;
import com.garretix.pojo.GamesInfo;
import com.garretix.pojo.TopicIndexInfo;
import com.garretix.request.ImageConfigRequest;
import com.garretix.util.UserPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

class HallHandler extends Handler {
    final HallController controller;

    HallHandler(HallController controller) {
        this.controller = controller;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 371:

                // Refilled in place because RecommendGameAdapter holds this same list.
                if (controller.topics != null) {
                    controller.topics.clear();
                }

                controller.topics.addAll((List<TopicIndexInfo>) msg.obj);

                if (controller.listAdapter != null) {
                    controller.listAdapter.notifyDataSetChanged();
                }

                break;
            case 294:
                controller.handleListMessage(msg);

                // Order matters: initGalleries creates the galleries map before loadCarousel sends
                // the request whose 295 reply reads it.
                controller.initGalleries();

                // start loading carousel and topic data
                controller.loadCarousel();

                controller.loadTopics();
                break;

            case 295:
                controller.adList = (ArrayList<HashMap<String, String>>) msg.obj;
                controller.bannerGallery = controller.galleries
                        .get(0);

                // The listener gets this handler so that a tap reaches controller.handleAdClick.
                controller.bannerGallery.setOnItemClickListener(new GalleryItemClickListener(this));
                // The adapter is re-read from the gallery, which initGalleries gave a
                // CarouselAdapter; a null adapter or ad list leaves the carousel unchanged.
                controller.bannerAdapter = (CarouselAdapter) controller.bannerGallery.getAdapter();
                if (controller.bannerAdapter != null && controller.adList != null) {
                    controller.bannerAdapter.setData(controller.adList);
                    controller.bannerAdapter.notifyDataSetChanged();
                }
                break;

            case 298:
                String gid = (String) msg.obj;
                // Codes 298 and 299 are passed on unchanged as the status for the views registered
                // under this game id.
                controller.updateDownloadStatus(gid, 298);
                break;

            case 299:
                gid = (String) msg.obj;
                controller.updateDownloadStatus(gid, 299);
                break;
            case 300:
                Toast.makeText(controller.context, "网络不见了", Toast.LENGTH_SHORT).show();
                break;
            case 301: {

                if (controller.downloadProgress == null) {
                    controller.downloadProgress = new HashMap<String, Long>();
                }

                // arg1 identifies the download and arg2 carries the state. obj holds two longs:
                // obj[0] is passed as the downloaded amount and obj[1] as the file length, which
                // is also kept in downloadProgress.
                int length = msg.arg2;
                int code = msg.arg1;

                long[] obj = (long[]) msg.obj;

                controller.downloadProgress.put(String.valueOf(code),
                        obj[1]);
                controller.updateProgress(String.valueOf(code), length, String.valueOf(obj[0]), String.valueOf(obj[1]));
            }
                break;

            case 303: {
                int installCode = (Integer) msg.obj;
                // The install code applies to whichever id the service currently reports as
                // downloading.
                controller.updateDownloadStatus(controller.getDownloadingId(), installCode);
            }
                break;
            case 317: {
                GamesInfo gamesInfo = (GamesInfo) msg.obj;
                PathUtils.checkNetworkAndDownload(controller.context, gamesInfo,
                        controller.handler, controller.gameService);
            }
                break;
            case 318:
                PathUtils.downloadWithNetworkCheck((GamesInfo) msg.obj, controller.context,
                        controller.handler,
                        318, controller.gameService);

                break;
            case 352:
                HashMap<String, String> rechargeMap = (HashMap<String, String>) msg.obj;

                controller.identify = rechargeMap.get("identify");
                // The identify is saved before the exchange, so a later loginAndLoadConfig with a
                // matching first value can go straight to 353.
                UserPrefs.setIdentify(controller.context, controller.identify);
                PayRequests.sendExchangeRequest(controller.context,
                        controller.handler, controller.identify,
                        353);
                break;
            case 353:
                HashMap<String, String> exchangeMap = (HashMap<String, String>) msg.obj;

                String token = exchangeMap.get("token");
                // The token is stored before the config request is sent, and the uid is stored
                // before the first list load.
                UserPrefs.setToken(controller.context, token);

                controller.request = new ImageConfigRequest("System/config",
                        629145,
                        controller.context);
                controller.request.addParam(new BasicNameValuePair("platform", "0"));

                controller.request.onPrepared(controller.handler, null, 0,
                        "get");

                String uid = exchangeMap.get("uid");
                UserPrefs.setUid(controller.context, uid);

                controller.loadData(0, "Game/getListByBoutique", 294);

                break;

            default:
                break;
        }
    }

}
