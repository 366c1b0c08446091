// Stand-in for Tencent IM's V2TIMConversationManager: the C2C conversation list that the REST stand-in's IM relay keeps.
package com.tencent.imsdk.v2;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Lists C2C conversations through the relay; the listener hears of new or changed ones only after
 * a poll, send or read in this process, not from server pushes as in the Tencent SDK.
 */
public class V2TIMConversationManager {
  static final V2TIMConversationManager instance = new V2TIMConversationManager();

  private volatile V2TIMConversationListener listener;
  /** Peers of the list as last fetched (touched on the relay thread only). */
  private final Set<String> known = new HashSet<>();

  private V2TIMConversationManager() {
  }

  public void setConversationListener(V2TIMConversationListener listener) {
    this.listener = listener;
  }

  /** Newest first; nextSeq is the index to start at. */
  public void getConversationList(final long nextSeq, final int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
    V2TIMManager.run(new V2TIMManager.Job<V2TIMConversationResult>() {
      @Override
      public V2TIMConversationResult run() throws V2TIMManager.RelayException {
        List<V2TIMConversation> all = fetch();
        // nextSeq is a plain index; the result has no next cursor or end flag, unlike Tencent's.
        int from = (int) Math.min(Math.max(nextSeq, 0), all.size());
        int to = (int) Math.min((long) from + Math.max(count, 0), all.size());
        return new V2TIMConversationResult(new ArrayList<>(all.subList(from, to)));
      }
    }, callback);
  }

  public void deleteConversation(String conversationID, V2TIMCallback callback) {
    final String peer = conversationID.startsWith("c2c_") ? conversationID.substring(4) : conversationID;
    V2TIMManager.run(new V2TIMManager.Job<Object>() {
      @Override
      public Object run() throws V2TIMManager.RelayException {
        V2TIMManager.call("delete-conversation", V2TIMManager.peer(peer));
        known.remove(peer);
        return null;
      }
    }, callback);
  }

  private List<V2TIMConversation> fetch() throws V2TIMManager.RelayException {
    List<V2TIMConversation> all = Arrays.asList(
      V2TIMManager.gson.fromJson(V2TIMManager.call("conversations", new JsonObject()), V2TIMConversation[].class));
    known.clear();
    for (V2TIMConversation c : all) {
      known.add(c.peer);
    }
    return all;
  }

  /** On the relay thread, after the conversations with peers changed: tells the listener which are new and which changed. */
  void notifyChanged(Collection<String> peers) {
    final V2TIMConversationListener l = listener;
    if (l == null) {
      return;
    }
    Set<String> before = new HashSet<>(known);
    final List<V2TIMConversation> added = new ArrayList<>();
    final List<V2TIMConversation> changed = new ArrayList<>();
    try {
      for (V2TIMConversation c : fetch()) {
        if (peers.contains(c.peer)) {
          (before.contains(c.peer) ? changed : added).add(c);
        }
      }
    } catch (V2TIMManager.RelayException e) {
      return;
    }
    V2TIMManager.main(new Runnable() {
      @Override
      public void run() {
        if (!added.isEmpty()) {
          l.onNewConversation(added);
        }
        if (!changed.isEmpty()) {
          l.onConversationChanged(changed);
        }
      }
    });
  }
}
