package ru.welvivel.chat.ui.chat;

class ScrollToBottomTask implements Runnable {
    final ChatFragment fragment;

    ScrollToBottomTask(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // On an empty list this index is -1.
        fragment.messageList.setSelection(fragment.messageList.getCount() - 1);
        // A negative height is treated as 0, and then no padding is set, so earlier padding stays.
        int padding = fragment.pager.getHeight();
        if(padding < 0) {
            padding = 0;
        }
        // Outside landscape mode the list is padded by the height of the pager above it
        if(!fragment.isLandscape() && padding > 0) {
            fragment.messageList.setPadding(0, padding, 0, 0);
        }
    }
}
