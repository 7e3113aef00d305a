/*
 * Assembles one segment from 64000-byte pieces sent by up to two peer channels: the primary fills
 * slots from the front and the secondary from the back. handlePiece sizes the slot array from the
 * first accepted piece header, and the callback that setupPeer installs queues each piece into
 * receivePiece on a single-thread executor. Progress at each end is tracked by forwardOffset and
 * reverseOffset. When every slot is filled, the pieces are joined, checked against the announced
 * size and passed to the listener. Timers started by setTimeout call onTimeout, which may wait
 * longer, fetch the gap between the offsets by an HTTP range request, or report an error.
 */
package com.alravo.core.p2p

import com.alravo.core.logger.Logger
import com.alravo.core.segment.HttpLoader
import com.alravo.core.segment.SegmentBase
import com.alravo.core.utils.Utils
import java.nio.ByteBuffer
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.jvm.internal.Ref
import okhttp3.Call

/**
 * A null segId becomes "", which lets handlePiece accept a piece header with any segId; index is
 * compared with the piece level and sn with the piece sequence number.
 */
class Synthesizer(
    val coordinator: PeerCoordinator,
    val config: P2pConfig,
    val sn: Long,
    val index: Int,
    segId: String?,
    val rangeSupported: Boolean,
    @Volatile var listener: SynthesizerListener,
    ext: SegmentExt?
) : StreamListenerAdder, Destroyer {
    var segment: SegmentBase? = null
    /**
     * Set when onTimeout grants an extra wait; while it is set, receivePieceData skips the
     * switch-to-HTTP check.
     */
    var waitRemain = false
    /**
     * Byte totals split by the isP2p flag of receivePiece and reported in OutputStats.
     */
    @Volatile
    var nonPeerBytes = 0
    @Volatile
    var peerBytes = 0
    /**
     * Absolute time in ms set by setTimeout; 0 means none, and a nonzero value makes
     * releaseChannel call onTimeout and enables the switch-to-HTTP check.
     */
    var deadline = 0L
    /**
     * Size and attachments stay 0 until handlePiece replaces this with the first accepted piece
     * header.
     */
    var segmentMsg: SegmentMessage =
        SegmentMessage(sn, segId ?: "", index, 0, 0, false)

    /**
     * These make requestPieces send a piece abort at most once per direction.
     */
    @Volatile
    var forwardSent = false

    @Volatile
    var reverseSent = false

    /**
     * Set when the joined segment is handed to the listener, so a second completion returns
     * without output.
     */
    @Volatile
    var outputDone = false
    /**
     * The front-filling channel; secondary is the back-filling one, and releaseChannel tells them
     * apart by identity.
     */
    var primary: DataChannel? = null
    var secondary: DataChannel? = null
    /**
     * Used as the HTTP look-ahead window in shouldSwitchToHttp and, capped at 3000, as the extra
     * wait in onTimeout.
     */
    var remainWaitMs = 2000L
    var httpCall: Call? = null
    var startTime = 0L
    var firstPieceTime = 0L
    /**
     * Slot i holds the piece with dataSn i + 1; the array stays empty until the first accepted
     * header sizes it.
     */
    @Volatile
    var buffers = arrayOfNulls<ByteBuffer>(0)
    /**
     * Runs buffer sizing, piece storing and listener registration one task at a time, in
     * submission order.
     */
    val executor: ExecutorService = Executors.newSingleThreadExecutor()

    /**
     * Slot index last filled from the front, or -1 before any.
     */
    @Volatile
    var forwardOffset = -1

    /**
     * Slot index last filled from the back; 10000 before the piece count is known, then the count
     * itself. With 5 pieces, 5 means nothing from the back yet, and storing dataSn 5 makes it 4.
     */
    @Volatile
    var reverseOffset = 10000
    /**
     * Listeners still waiting for pieces in each direction; each list is cleared once its last
     * piece is delivered.
     */
    val forwardStreamListeners: MutableList<StreamListener> =
        CopyOnWriteArrayList()
    val reverseStreamListeners: MutableList<StreamListener> =
        CopyOnWriteArrayList()
    /**
     * Pieces delivered in each direction, kept so addStreamListener can replay them to a listener
     * that joins late.
     */
    val forwardBuffers: MutableList<ByteBuffer> = CopyOnWriteArrayList()
    val reverseBuffers: MutableList<ByteBuffer> = CopyOnWriteArrayList()
    /**
     * One timer for every timeout; after cancel, java.util.Timer rejects new tasks, which is why
     * each schedule call is wrapped in try.
     */
    val timer = Timer()
    var timeoutTimerTask: TimerTask? = null
    /**
     * Once set, the public entry points that check it return without doing anything.
     */
    @Volatile
    var destroyed = false
    /**
     * Set when the first data piece is stored; the first-piece timers in setTimeout test it.
     */
    @Volatile
    var firstReceived = false
    /**
     * Set once, under the lock in onTimeout, when the range download starts; later onTimeout calls
     * then return early.
     */
    @Volatile
    var httpStarted = false


    init {
        // Takes segment and remainWaitMs from the extension before any method reads them.
        ext?.let { applyExt(it) }
    }



    /**
     * Arms two timers: a first-piece check at half the timeout and the main timeout at the full
     * timeout.
     */
    fun setTimeout(timeout: Long, shouldWaitForRemain: Boolean) {
        Logger.info("syn setTimeout $timeout")
        val now = System.currentTimeMillis()
        // With no positive timeout, a 15 ms task with confirm=true calls onTimeout almost at once.
        if (timeout <= 0) {
            startTimerTask(15, false)
            return
        }

        try {
            timer.schedule(Utils.createTimerTask {
                // Some piece already arrived, so the main timer alone decides.
                if (firstReceived) return@createTimerTask
                val time = firstPieceTime
                if (time > 0L) {
                    // firstPieceTime is when the header arrived. With timeout 4000 and a header
                    // 600 ms after this call, the check at 2000 ms arms a second check 300 ms
                    // later.
                    val nextTimeout = (time - now) / 2
                    Logger.warn("firstPieceTimerTask nextTimeout $nextTimeout")
                    if (nextTimeout > 0) {
                        try {
                            timer.schedule(Utils.createTimerTask {
                                // The second check times out if still no piece has arrived or the
                                // peers are judged too slow.
                                if (!firstReceived || shouldSwitchToHttp()) {
                                    Logger.warn("firstPieceTimerTask firstReceived $firstReceived")
                                    onTimeout()
                                }
                            }, nextTimeout)
                        } catch (throwable: Exception) {
                            Logger.warn(Utils.exceptionToString(throwable))
                        }
                        return@createTimerTask
                    }
                } else {
                    Logger.warn("firstPieceTimerTask wait first piece timeout")
                }
                // Reached when no header has arrived, or when the header came within a millisecond
                // so nextTimeout is 0.
                onTimeout()
            }, timeout / 2)
        } catch (throwable: Exception) {
            Logger.warn("firstPieceTimerTask3 " + Utils.exceptionToString(throwable))
        }
        // deadline is set after the first-piece task is scheduled and before the main timer is
        // armed; the switch check and releaseChannel test it.
        deadline = now + timeout
        startTimerTask(timeout, shouldWaitForRemain)
    }

    /**
     * Accepts a piece header only from an attached channel and uses the first valid header to size
     * the slot array.
     */
    fun handlePiece(channel: DataChannel, pieceMsg: SegmentMessage) {
        if (destroyed) return
        if (!hasChannel(channel)) {
            return
        }
        // The piece count may exceed the full chunks by at most one: size 130000 gives 130000 /
        // 64000 + 1 = 3, so 1 to 3 pieces are valid.
        if (pieceMsg.size > 0 && pieceMsg.attachments > 0 && pieceMsg.attachments <= pieceMsg.size / 64000 + 1 &&
            (segmentMsg.segId == "" || segmentMsg.segId == pieceMsg.segId)) {
            val currentSegment = segment
            if (currentSegment == null || currentSegment.segId == pieceMsg.segId) {
                val expectedSize = segmentMsg.size
                // A second channel whose header gives another size than the one already stored is
                // aborted and released.
                if (expectedSize > 0 && pieceMsg.size != expectedSize) {
                    Logger.error("onPiece ${pieceMsg.level}-${pieceMsg.sn} size not match")
                    channel.sendPieceAbort(pieceMsg.sn, pieceMsg.level, pieceMsg.segId)
                    releaseChannel(channel)
                    return
                }
                // Sizing is queued, so it runs before any piece data that the same channel queues
                // later; only the first header to arrive takes effect.
                executor.execute {
                    if (buffers.isEmpty()) {
                        segmentMsg = pieceMsg
                        // The back offset starts one past the last slot, meaning nothing has been
                        // loaded from the back.
                        reverseOffset = pieceMsg.attachments
                        buffers = arrayOfNulls(pieceMsg.attachments)
                        firstPieceTime = System.currentTimeMillis()
                    }
                }
                return
            }
        }
        // Any rejected header ends here: the piece is aborted and the channel released, which may
        // lead to onTimeout.
        val segmentId = if (segmentMsg.segId != "") segmentMsg.segId else segment?.segId
        Logger.error("onPiece segId ${pieceMsg.segId} not match $segmentId dataSize ${pieceMsg.size} attachments ${pieceMsg.attachments}")
        channel.sendPieceAbort(pieceMsg.sn, pieceMsg.level, pieceMsg.segId)
        releaseChannel(channel)
    }

    /**
     * Installs the data callback on a channel; a channel that already has one is released and
     * refused.
     */
    fun setupPeer(channel: DataChannel, reverse: Boolean): Boolean {
        if (channel.pieceDataCallback != null) {
            Logger.error(channel.remotePeerId + " pieceDataCallback is exist when setupPeer")
            releaseChannel(channel)
            return false
        }
        // startTime is taken from the first channel set up and is used for the speed in
        // OutputStats.
        if (startTime == 0L) {
            startTime = System.currentTimeMillis()
        }
        channel.pieceDataCallback =
            { byteBuffer: ByteBuffer, dataSn: Int, pieceMsg: SegmentMessage ->
                if (!destroyed) {
                    // Data arrived before the slot array was sized, so the header is handled
                    // first; its queued sizing runs before the queued store.
                    if (buffers.isEmpty()) {
                        Logger.error("bufArr is empty when receivePieceData sn $sn pieceMsg.SN ${pieceMsg.sn}")
                        handlePiece(channel, pieceMsg)
                    }
                    // Pieces for another segment or level are logged and dropped.
                    if (pieceMsg.sn == sn && pieceMsg.level == index) {
                        receivePieceData(channel, byteBuffer, dataSn, pieceMsg)
                    } else {
                        Logger.error("pieceDataCallback ${pieceMsg.level}-${pieceMsg.sn} not match $index-$sn dataSn $dataSn")
                    }
                }
            }
        return true
    }

    /**
     * Checks the piece length, then stores the piece on the executor.
     */
    fun receivePieceData(channel: DataChannel, byteBuffer: ByteBuffer, dataSn: Int, pieceMsg: SegmentMessage) {
        if (destroyed) return
        // Every piece except the last must be exactly 64000 bytes: with 3 pieces of a 130000-byte
        // segment, pieces 1 and 2 hold 64000 and piece 3 holds 2000.
        if (dataSn >= pieceMsg.attachments || byteBuffer.remaining() == 64000) {
            val reverse = pieceMsg.reverse
            executor.execute {
                try {
                    val isReceived = receivePiece(reverse, dataSn, byteBuffer, true)
                    // receivePiece returns true only when it stored a new piece and slots are
                    // still empty, so the switch check runs only on partial progress.
                    if (isReceived && !waitRemain && !httpStarted && deadline > 0) {
                        if (shouldSwitchToHttp()) {
                            Logger.warn("should switch to http")
                            // Cancelling the timer drops every pending timeout task;
                            // onTimeout(false, false) then skips the extra wait and the
                            // slow-channel timeout.
                            timer.cancel()
                            onTimeout(false, false)
                        }
                    }
                } catch (e: Exception) {
                    Logger.error(Utils.exceptionToString(e))
                    // A failing store releases only that channel, and it keeps the pieces already
                    // stored from it.
                    releaseChannel(channel, false)
                }
            }
        } else {
            Logger.error("${pieceMsg.level}-${pieceMsg.sn} dataSn $dataSn size is ${byteBuffer.remaining()}")
            // A short piece before the last one is treated as a failed segment, and both channels
            // stop downloading.
            listener.onSynthesizerError(
                pieceMsg,
                segment,
            )
            cancelDownload()
        }
    }

    /**
     * Detaches a channel; any channel that is not the secondary is treated as the primary.
     */
    fun releaseChannel(channel: DataChannel, confirm: Boolean = false) {
        if (channel === secondary) {
            secondary = null
            // With confirm, the pieces this channel stored are discarded. For 10 pieces with
            // reverseOffset 7, slots 7 to 9 are cleared and the offset returns to 10.
            if (confirm) {
                executor.execute {
                    if (reverseOffset < segmentMsg.attachments) {
                        for (i in reverseOffset until segmentMsg.attachments) {
                            buffers[i] = null
                        }
                    }
                    reverseOffset = if (segmentMsg.attachments <= 0) 10000 else segmentMsg.attachments
                }
            }
        } else {
            primary = null
            if (confirm) {
                executor.execute {
                    if (forwardOffset >= 0) {
                        for (i in 0..forwardOffset) {
                            buffers[i] = null
                        }
                    }
                    forwardOffset = -1
                }
            }
        }
        // Losing the last peer, or losing any peer once a deadline is set, leads straight to
        // onTimeout.
        if (noPeer() || deadline > 0) {
            onTimeout()
        }
    }

    /**
     * Sends a piece abort on each channel that has not finished its direction, at most once each;
     * with synBoth only the primary is told.
     */
    fun requestPieces(synBoth: Boolean) {
        if (forwardOffset < segmentMsg.attachments - 1 && !forwardSent) {
            primary?.sendPieceAbort(segmentMsg.sn, segmentMsg.level, segmentMsg.segId)
            forwardSent = true
        }
        if (!synBoth && reverseOffset > 0 && !reverseSent) {
            secondary?.sendPieceAbort(segmentMsg.sn, segmentMsg.level, segmentMsg.segId)
            reverseSent = true
        }
    }

    fun hasChannel(target: DataChannel): Boolean {
        return target === primary || target === secondary
    }

    /**
     * Bytes per ms still needed: size 1000000, 600000 downloaded and timeout 2000 give 200.
     * canWaitRemain calls it only with a positive timeout, so the division has a nonzero divisor
     * there.
     */
    fun requiredSpeed(timeout: Long): Long {
        var loadedLength = 0
        arrayOf(primary, secondary).forEach {
            loadedLength += it?.downloadedBytes ?: 0
        }
        return (segmentMsg.size - loadedLength) / timeout
    }

    fun hasPeer(peerId: String): Boolean {
        return primary?.remotePeerId == peerId || secondary?.remotePeerId == peerId
    }

    /**
     * Stores one piece and, when that fills the last empty slot, joins all slots and outputs or
     * reports the segment; it returns true only when slots remain empty.
     */
    fun receivePiece(reverse: Boolean, dataSn: Int, byteBuffer: ByteBuffer, isP2p: Boolean): Boolean {
        val index = dataSn - 1
        if (index >= 0 && index < buffers.size) {
            // A repeated slot is overwritten without moving offsets, counting bytes or delivering
            // to listeners.
            if (buffers[index] != null) {
                Logger.warn("syn bufArr already has $index")
                buffers[index] = byteBuffer
            } else {
                if (reverse) {
                    // The offset follows the latest arrival, not the furthest, and a piece at the
                    // current offset is refused.
                    if (reverseOffset == index) {
                        Logger.warn("syn reverseOffset is ${index} already")
                        return false
                    }
                    reverseOffset = index
                } else {
                    if (forwardOffset == index) {
                        Logger.warn("syn forwardOffset is ${index} already")
                        return false
                    }
                    forwardOffset = index
                }
                firstReceived = true
                buffers[index] = byteBuffer
                deliverData(reverse, byteBuffer, dataSn)
                if (isP2p) {
                    peerBytes += byteBuffer.remaining()
                } else {
                    nonPeerBytes += byteBuffer.remaining()
                }
            }
            // Any empty slot means the segment is not complete yet.
            for (v in buffers) {
                if (v == null) return true
            }
            // Finishing through peers alone resets the failure counts of both channels.
            if (!httpStarted) {
                arrayOf(primary, secondary).forEach {
                    it?.failureCount = 0
                }
            }
            timeoutTimerTask?.cancel()
            // Forward listeners still get the slots past the front offset, which were filled from
            // the back or by HTTP, ending with the last piece.
            if (forwardStreamListeners.isNotEmpty()) {
                for (i in forwardOffset + 1 until buffers.size) {
                    deliverData(false, buffers[i]!!, i + 1)
                }
                forwardStreamListeners.clear()
            }
            if (reverseStreamListeners.isNotEmpty()) {
                // Reverse listeners likewise get the slots below the back offset, down to piece 1.
                for (i in reverseOffset - 1 downTo 0) {
                    deliverData(true, buffers[i]!!, i + 1)
                }
                reverseStreamListeners.clear()
            }
            val elapsed = System.currentTimeMillis() - startTime
            // Bytes per ms over the whole time since the first channel was set up.
            val speed = if (elapsed > 0L) segmentMsg.size / elapsed else 0L
            val expectedBytesLength = segmentMsg.size
            val bufferLen = if (segmentMsg.attachments > 0) {
                var len = 0
                for (i in 0 until segmentMsg.attachments) {
                    len += buffers[i]?.remaining()
                        ?: run {
                            Logger.error("${this.index}-$sn bufArr index $i is null")
                            listener.onSynthesizerError(
                                segmentMsg,
                                segment,
                            )
                            // A slot emptied before joining fails the segment, and no output is
                            // made.
                            return false
                        }
                }
                len
            } else {
                0
            }
            val byteBuffer = ByteBuffer.allocate(bufferLen)
            for (i in 0 until segmentMsg.attachments) {
                buffers[i]!!.let {
                    // Copies the first remaining() bytes of each piece's backing array.
                    byteBuffer.put(it.array(), 0, it.remaining())
                }
            }
            byteBuffer.flip()
            // flip does not shrink the backing array, but its length equals the sum computed
            // above, so result holds just the joined bytes.
            val result = byteBuffer.array()

            val resultSize = result.size
            if (resultSize == expectedBytesLength) {
                if (outputDone) {
                    return false
                }
                val segmentBase = SegmentBase(
                    sn, segmentMsg.segId, this.index, segment?.urlString ?: "", segmentMsg.extra
                )
                segmentBase.buffer = result
                outputDone = true
                // Output happens only once per segment and only when the joined length equals the
                // announced size.
                listener.onSynthesizerOutput(segmentBase, OutputStats(speed.toInt(), nonPeerBytes, peerBytes))
            } else {
                Logger.error("${this.index}-$sn expectedSize $expectedBytesLength not equal to byteLength $resultSize forwardOffset $forwardOffset reverseOffset $reverseOffset")
                listener.onSynthesizerError(
                    segmentMsg, segment
                )
                // A size mismatch fails the segment and stops both channels.
                cancelDownload()
                return false
            }
        } else {
            Logger.error("receivePieceData dataSn $dataSn bufArr.size ${buffers.size}")
            return false
        }
        return false
    }

    fun cancelDownload() {
        // Stops both channels with abortDownload(false).
        listOfNotNull(primary, secondary).forEach {
            it.abortDownload(false)
        }
    }

    /**
     * Registration runs on the executor, so it cannot interleave with the queued tasks that store
     * pieces.
     */
    override fun addStreamListener(isReverse: Boolean, handler: StreamListener) {
        executor.execute {
            val streamListeners =
                if (isReverse) reverseStreamListeners else forwardStreamListeners
            val arr = if (isReverse) reverseBuffers else forwardBuffers
            val copyArr = ArrayList<ByteBuffer>()
            for (byteBuffer in arr) {
                // Duplicates share the piece bytes but have their own positions, so the listener
                // cannot move the stored buffers.
                copyArr.add(byteBuffer.duplicate())
            }
            // A listener is kept for further pieces only while its direction has fewer than all
            // pieces; it gets the replay in any case.
            if (copyArr.size < segmentMsg.attachments) {
                streamListeners.add(handler)
            }
            handler.onInitialBufferArray(copyArr)
        }
    }

    /**
     * Builds the header for the pieces collected in one direction, chaining a status tag onto the
     * incoming one.
     */
    fun buildMessage(isReverse: Boolean): SegmentMessage {
        val bufferArray = if (isReverse) reverseBuffers else forwardBuffers
        val prefix = segmentMsg.extra?.let { "${it.tag}-" } ?: ""
        val count = segmentMsg.extra?.count ?: 0
        var nextCount = 0
        // Tag "A" with count 2 and both peers attached gives "A-native_WaitPartialDouble" with
        // count 3 while pieces are missing; a full set gives "A-native_SynFullDouble" and resets
        // the count to 0.
        val uuid = if (bufferArray.size < segmentMsg.attachments) {
            nextCount = count + 1
            prefix + (if (hasBothPeers()) "native_WaitPartialDouble" else "native_WaitPartialSingle")
        } else {
            prefix + (if (hasBothPeers()) "native_SynFullDouble" else "native_SynFullSingle")
        }
        // Fall back to the previous tag when the accumulated one grows too long
        val tag = if (uuid.length >= 2500) {
            segmentMsg.extra?.tag ?: ""
        } else {
            uuid
        }
        return segmentMsg.let {
            SegmentMessage(
                it.sn,
                it.segId,
                it.level,
                it.size,
                it.attachments,
                isReverse,
                PieceExtra(tag, nextCount)
            )
        }
    }

    fun channelIds(): String {
        // Lists both peer ids when two different channels are attached, otherwise the one present.
        if (hasBothPeers() && primary != secondary) return "${primary?.remotePeerId}:${secondary?.remotePeerId}"
        if (primary != null) return primary?.remotePeerId.toString()
        if (secondary != null) return secondary?.remotePeerId.toString()
        return ""
    }

    /**
     * Arms the main timeout; the previous task held in timeoutTimerTask is not cancelled here.
     */
    fun startTimerTask(delay: Long, shouldWaitForRemain: Boolean) {
        if (delay <= 0) return
        timeoutTimerTask = Utils.createTimerTask {
            onTimeout(shouldWaitForRemain, true)
        }.also {
            try {
                timer.schedule(it, delay)
            } catch (e: Exception) {
                Logger.warn("startTimer " + Utils.exceptionToString(e))
                // If the timer refuses the task, the timeout runs at once on the calling thread.
                onTimeout(shouldWaitForRemain, true)
            }
        }
    }

    /**
     * Ignores channels that are not attached and releases the others without discarding their
     * pieces.
     */
    fun dropPeer(peer: DataChannel) {
        if (destroyed) return
        if (!hasChannel(peer)) return
        releaseChannel(peer, false)
    }

    /**
     * Decides what happens when peers run out of time: wait, fetch the missing middle over HTTP,
     * abort or report an error.
     */
    fun onTimeout(shouldWaitForRemain: Boolean = false, confirm: Boolean = true) {
        if (destroyed) return
        if (httpStarted) return
        val sn = segmentMsg.sn
        val index = segmentMsg.level
        val size = segmentMsg.size
        val totalPieces = segmentMsg.attachments
        // Without a known size or a received header there is nothing to resume, and the else path
        // reports an error.
        if (size != 0 && firstPieceTime != 0L) {
            if (shouldWaitForRemain && firstPieceTime > 0 && totalPieces > 0) {
                Logger.warn("syn ${loadedPieces()} of $totalPieces packets loaded")
                var remainLoadTime = remainWaitMs
                // The extra wait is capped at 3000 ms and is followed by a timer with
                // shouldWaitForRemain false, so it is granted at most once per chain.
                if (remainLoadTime > 3000) remainLoadTime = 3000
                if (canWaitRemain(remainLoadTime)) {
                    waitRemain = true
                    Logger.info("syn wait for remain $remainLoadTime")
                    startTimerTask(remainLoadTime, false)
                    return
                }
            }
            // The offsets have crossed: with 5 pieces, forward 3 and reverse 2 give 5 - (2 - 3 -
            // 1) = 7, which is more than 5.
            if (loadedPieces() > totalPieces) {
                listener.onSynthesizerError(
                    segmentMsg,
                    segment,
                )
                return
            }
            if (confirm) {
                val slowChannel =
                    listOfNotNull(primary, secondary).minByOrNull { it.speed() }
                slowChannel?.let {
                    Logger.warn("timeout while downloading from ${it.remotePeerId}, ${it.pieceMsg.attachments - it.remainAttachments} of ${it.pieceMsg.attachments} packets loaded pieceMsg ${it.pieceMsg.sn}")
                    it.onPieceTimeout(false)
                }
            }
            // HTTP resume needs range support, a URL, and either stored pieces or an attached
            // secondary.
            if (rangeSupported && segment?.urlString != null && (needsRange() || hasSecondary())) {
                requestPieces(true)
                // The lock on this makes the range download start at most once and excludes
                // destroy while it is being set up.
                synchronized(this) {
                    if (!httpStarted) {
                        httpStarted = true
                        val sn = segmentMsg.sn
                        val index = segmentMsg.level
                        val totalSize = segmentMsg.size
                        val httpHeaders: Map<String, String>? = segment?.headers
                        var rangeStart = 0
                        var rangeEnd = 0
                        val rangeValue = httpHeaders?.get("Range")
                        if (rangeValue != null) {
                            // Header value has the form "bytes=start-end"
                            val range = rangeValue.substring(6).split("-".toRegex()).toTypedArray()
                            rangeStart = if (range[0] == "") 0 else range[0].toInt()
                            if (range.size == 2 && range[1] != "") {
                                rangeEnd = range[1].toInt()
                            }
                        }
                        val forwardPiece = Ref.IntRef()
                        forwardPiece.element = forwardOffset
                        val reversePiece = reverseOffset
                        // Size 200000 gives 3 full pieces plus 8000 bytes, so 4 pieces and a last
                        // byte of 199999.
                        var lastByte = if (rangeEnd > 0) rangeEnd else totalSize - 1
                        val chunk = 64000
                        val remainPartialPiece = totalSize % chunk
                        var totalPieces = totalSize / chunk
                        if (remainPartialPiece > 0) {
                            totalPieces++
                        }
                        // Skip the pieces already loaded from the front and from the back
                        if (forwardPiece.element >= 0) {
                            // With piece 1 loaded (forwardOffset 0), the request starts at 64000.
                            rangeStart += (forwardPiece.element + 1) * chunk
                        }
                        var range = "bytes=$rangeStart-"
                        if (reversePiece >= 0 && reversePiece < totalPieces) {
                            // With piece 4 loaded (reverseOffset 3), 0 * 64000 + 8000 is taken
                            // off, so the range is 64000-191999, 128000 bytes for pieces 2 and 3.
                            lastByte -= (totalPieces - reversePiece - 1) * chunk + remainPartialPiece
                            range += lastByte
                        } else if (rangeEnd != 0) {
                            range += lastByte
                        }
                        val expectedSize = lastByte - rangeStart + 1
                        // A range ending before it starts fails the segment.
                        if (expectedSize <= 0) {
                            listener.onSynthesizerError(
                                segmentMsg,
                                segment,
                            )
                        } else {
                            // "bytes=0-" asks for the whole file, so the Range header is then left
                            // as it was.
                            if (range != "bytes=0-") {
                                (httpHeaders as MutableMap<String, String>)["Range"] = range
                            }
                            val startTime = System.currentTimeMillis()
                            Logger.info("listeners ${listenerCount()} continue download $index-$sn from ${segment?.urlString} range: $range")
                            val segmentBase = SegmentBase(
                                sn,
                                segmentMsg.segId,
                                index,
                                segment?.urlString!!
                            )
                            // The call is kept so destroy can cancel it; the callback receives the
                            // front offset as a shared reference.
                            httpCall = HttpLoader.loadSegment(
                                segmentBase,
                                httpHeaders,
                                RangeRequestCallback(this, segmentBase, sn, range, forwardPiece, expectedSize, startTime),
                                config.okHttpClient,
                                false
                            )
                        }
                    }
                }
                return
            }
            Logger.warn("syn rangeSupported $rangeSupported url ${segment?.urlString}")
            // Without HTTP resume, waiting listeners are aborted; with nothing loaded and no
            // deadline the segment is aborted, otherwise it fails.
            abortListeners()
            if (!needsRange() && deadline == 0L) {
                listener.onSynthesizerAbort(
                    segmentMsg
                )
            } else {
                listener.onSynthesizerError(
                    segmentMsg,
                    segment,
                )
            }
            return
        }
        Logger.warn("syn load timeout $index-$sn url ${segment?.urlString}")
        listener.onSynthesizerError(
            segmentMsg,
            segment,
        )
        return
    }

    /**
     * Records a piece for its direction and passes a duplicate to every listener of that
     * direction.
     */
    fun deliverData(isReverse: Boolean, dataBytes: ByteBuffer, offset: Int) {
        // The forward direction ends at piece number attachments and the reverse direction at
        // piece 1.
        val isLast = if (isReverse) offset == 1 else offset == segmentMsg.attachments
        val streamListeners = if (isReverse) {
            reverseStreamListeners
        } else {
            forwardStreamListeners
        }
        if (isReverse) reverseBuffers.add(dataBytes) else forwardBuffers.add(dataBytes)
        if (isLast) {
            // On the last piece each list gets the other's pieces, so a later listener's replay
            // reaches the full count and it is not registered.
            val forwardCopy = forwardBuffers.toList()
            forwardBuffers.addAll(reverseBuffers.toList())
            reverseBuffers.addAll(forwardCopy)
        }
        streamListeners.forEach {
            val dup = dataBytes.duplicate()
            it.onData(dup, isLast)
        }
        if (isLast) {
            streamListeners.clear()
        }
    }

    fun currentSpeed(): Int {
        // Sum of both channels' speeds, with a missing channel counting 0.
        var speed = 0
        arrayOf(primary, secondary).forEach {
            speed += it?.speed() ?: 0
        }
        return speed
    }

    /**
     * Listeners are removed at once, and the abort notices run later on the executor.
     */
    fun abortListeners() {
        val list = ArrayList<StreamListener>()
        list.addAll(forwardStreamListeners)
        list.addAll(reverseStreamListeners)
        executor.execute {
            list.forEach {
                it.onAbort("aborted by synthesizer", segIdOrNull())
            }
        }
        forwardStreamListeners.clear()
        reverseStreamListeners.clear()
    }

    fun hasForwardPiece(): Boolean {
        return forwardOffset >= 0
    }

    fun listenerCount(): Int {
        return reverseStreamListeners.size + forwardStreamListeners.size
    }

    /**
     * The first listener with this peer id is told at once on the calling thread, and its removal
     * is queued on the executor.
     */
    fun removeListener(peerId: String, listeners: MutableList<StreamListener>) {
        listeners.find { it.peerId == peerId }?.let { streamListener ->
            streamListener.onAbort("aborted by cancel", segIdOrNull())
            executor.execute {
                listeners.forEach {
                    if (it == streamListener) {
                        Logger.info("removeStreamListener $peerId")
                        listeners.remove(it)
                        return@execute
                    }
                }
            }
        }
    }

    /**
     * Counts slots outside the gap between the offsets: 10 pieces with forward 2 and reverse 7
     * give 10 - (7 - 2 - 1) = 6.
     */
    fun loadedPieces(): Int {
        return segmentMsg.attachments - (reverseOffset - forwardOffset - 1)
    }

    fun logParallel() {
        val sn = segmentMsg.sn
        val segId = segmentMsg.segId
        val index = segmentMsg.level
        if (segId != "") {
            Logger.info("syn parallel loading $segId")
        } else {
            Logger.info("syn parallel loading $index-$sn")
        }
    }

    fun hasPrimary(): Boolean {
        return primary != null
    }

    fun needsRange(): Boolean {
        // True once anything is held from either end, so a range request can skip those pieces.
        return hasForwardPiece() || reverseOffset < segmentMsg.attachments
    }

    fun hasSecondary(): Boolean {
        return secondary != null
    }

    fun isLoading(): Boolean {
        // True from the first accepted header, or once HTTP has started.
        return firstPieceTime > 0L || httpStarted
    }

    fun hasBothPeers(): Boolean {
        return hasPrimary() && hasSecondary()
    }

    // Whether the peers are too slow to deliver the rest before the deadline
    fun shouldSwitchToHttp(): Boolean {
        // Every loaded piece counts as 64000 bytes here, including a shorter last piece.
        val remainSize = segmentMsg.size - loadedPieces() * 64000
        val httpSpeed = coordinator.httpSpeed
        val deadlineMs = deadline
        val p2pSpeed = currentSpeed()
        val waitMs = remainWaitMs
        if (httpSpeed > 0 && p2pSpeed < httpSpeed) {
            val remainBytes = remainSize.toLong()
            // Peers slower than HTTP and HTTP unable to finish within remainWaitMs are both needed
            // before switching is considered.
            if (httpSpeed * waitMs < remainBytes) {
                val remainTimeMs = waitMs + deadlineMs - System.currentTimeMillis()
                // The time left for peers before HTTP must take over, times the peer speed, is
                // what peers could still add. With HTTP 100, peers 20, 500000 bytes left and 5000
                // ms left: (500000 - 500000) / 80 * 20 = 0, less than one piece, so switch.
                if ((remainTimeMs * httpSpeed - remainBytes) / (httpSpeed - p2pSpeed) * p2pSpeed < 64000) {
                    return true
                }
            }
        }
        return false
    }

    fun segIdOrNull(): String? = if (segmentMsg.segId != "") segmentMsg.segId else null

    /**
     * Allows the extra wait only with a peer attached, a header received and the peers' speed at
     * least the required bytes per ms.
     */
    fun canWaitRemain(remainWaitMs: Long): Boolean {
        if (remainWaitMs <= 0L) return false
        if (noPeer()) return false
        if (firstPieceTime == 0L) return false
        if (remainWaitMs > 0) {
            val speed = currentSpeed()
            val requiredSpeed = requiredSpeed(remainWaitMs)
            Logger.info(
                "syn remainLoadTime $remainWaitMs speed $speed required $requiredSpeed"
            )
            if (speed >= requiredSpeed) {
                return true
            }
        }
        return false
    }

    /**
     * Refuses the channel already attached as primary; both attach methods end by installing the
     * data callback.
     */
    fun attachSecondary(channel: DataChannel): Boolean {
        if (channel === primary) return false
        secondary = channel
        if (hasPrimary()) {
            logParallel()
        }
        return setupPeer(channel, true)
    }

    /**
     * Removes this peer's listener from both directions.
     */
    override fun removeStreamListener(peerId: String) {
        removeListener(peerId, forwardStreamListeners)
        removeListener(peerId, reverseStreamListeners)
    }

    @Synchronized
    override fun destroy() {
        Logger.info("destroy syn $index-$sn")
        // The piece aborts go out before the channels are dropped, while they can still be
        // reached.
        requestPieces(false)
        // Sets destroyed, cancels the timer and resets both offsets to their empty values.
        destroyed = true
        timer.cancel()
        primary = null
        forwardOffset = -1
        secondary = null
        reverseOffset = 10000
        abortListeners()
        // The queued abort calls still run before the executor's thread ends.
        executor.shutdown()
        forwardBuffers.clear()
        reverseBuffers.clear()
        // A range download in progress is cancelled.
        httpCall?.let {
            Logger.warn("abort syn httpLoader")
            it.cancel()
        }
    }

    /**
     * Refuses the channel already attached as secondary; a second attached channel logs parallel
     * loading.
     */
    fun attachPrimary(channel: DataChannel): Boolean {
        if (channel === secondary) return false
        primary = channel
        if (hasSecondary()) {
            logParallel()
        }
        return setupPeer(channel, false)
    }

    /**
     * Replaces the segment and the extra-wait time.
     */
    fun applyExt(e: SegmentExt) {
        segment = e.segment
        remainWaitMs = e.remainTime
    }

    /**
     * True when neither channel is attached; releaseChannel then calls onTimeout, and
     * canWaitRemain refuses to wait.
     */
    fun noPeer(): Boolean = primary == null && secondary == null

}
