/*
 * Runs a video repair workflow as a state machine held in stateFlow. An input URI is resolved and
 * parsed, an output location is chosen, a reference video is suggested or supplied and checked,
 * and the repaired result is saved. setInput starts a run by publishing Processing, or Cancelling
 * when a repair is under way, and posting processInput to eventQueue. processInput then hands on
 * to validateSamples, selectOutputPath, suggestReference and processReference, with blocking work
 * sent through runOnIo. Most steps replace stateFlow.value and log the new state name unless
 * isTransient says it is passing, and stateMachine exposes the state to the UI through
 * toResultState.
 */
package unnamed

import android.net.Uri
import android.util.Log
import java.nio.Buffer
import java.nio.ByteBuffer
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import org.mp4parser.tools.IsoTypeReader

/**
 * The constructor parameters fb and gj are taken but never stored or read by any member shown
 * here.
 */
class FastStartManager(
	val processor: SettingsStore,
	val logger: AnalyticsLogger,
	val environment: AppConfig,
	val statsCollector: StatsCollector,
	val eventLogger: EventLogger,
	val inputResolver: MediaUriResolver,
	val metadataLoader: VideoMetadataLoader,
	fb: SessionDetailsProvider,
	val referenceResolver: MediaUriResolver,
	gj: ModuleMarker,
	val ioScope: CoroutineScope,
	val ioContext: CoroutineDispatcher,
	val outputStorage: SyncRepository,
	val referenceFinder: MediaUriResolver
) {
	/**
	 * Queued tasks run on the main dispatcher under a SupervisorJob that is a child of ioScope's
	 * job. A failing task therefore does not cancel its siblings, and cancelling ioScope stops the
	 * queue.
	 */
	val eventQueue = EventQueue(
		22,
		CoroutineScope(ioScope.coroutineContext + SupervisorJob(ioScope.coroutineContext.job) + Dispatchers.Main.immediate)
	)
	/**
	 * Single source of truth for the workflow; each transition writes here, and the UI reads it
	 * only through stateMachine.
	 */
	val stateFlow = MutableStateFlow<ReferenceState>(NotInitialized)
	/**
	 * Pairs the raw flow with a mapper, so collectors get the UiState form computed by
	 * toResultState rather than the internal ReferenceState.
	 */
	val stateMachine = CollectingValueAdapter({ toResultState(stateFlow.value) }, stateFlow)

	/**
	 * Re-applies the current input. In NoSpace it repeats output path selection with the stored
	 * input, media, reference and output URI; otherwise it restarts from setInput.
	 */
	fun updateInputState() {
		val preState = stateFlow.value
		if (preState is NoSpace) {
			eventQueue.post({
				selectOutputPath(preState.input, preState.media, preState.reference, preState.outputUri)
			})
			return
		}
		val uiInfo = toResultState(preState).info

		// The media URI wins over the URI in the UI info, so a resolved input is re-read from the
		// same source. NotInitialized and Cancelled carry no media.
		val media = when (preState) {
			NotInitialized, Cancelled -> null
			is Processing -> preState.media
			is InputBroken -> preState.media
			is NoSpace -> preState.media
			is ContextState -> preState.context.media
			is Failed -> preState.media
			else -> throw NoWhenBranchMatchedException()
		}

		val inputUri = media?.uri ?: uiInfo?.uri
		// A null URI reaches setInput as well, which turns it into an INVALID_INPUT failure.
		setInput(inputUri, uiInfo?.inPlace ?: false, uiInfo?.mediaUri)
	}

	/**
	 * Always ends in Cancelled: directly when nothing is repairing, or through Cancelling followed
	 * by a queued switch to Cancelled.
	 */
	fun cancel() {
		DebugLog.log(1, "Canceling")

		val beforeState = stateFlow.value

		// The reason is built from the state before closePreviousReference runs, so the log names
		// what was actually cancelled.
		val reason = "Cancelled ${describeState(beforeState)}"

		closePreviousReference()
		val current = stateFlow.value
		if (current is Repairing) {
			logger.logEvent("cancel repair")
		}

		val repairContext = when (current) {
			is Repairing -> current.context
			is Cancelling -> current.context
			else -> null
		}
		// Cancelling with a null next input lets saveOutput still publish Done for a repair that
		// finishes during the cancel.
		val post = if (repairContext != null) Cancelling(repairContext, null) else Cancelled

		stateFlow.value = post

		val parMsg = describeState(post)
		DebugLog.log(Log.DEBUG, "State changed to $parMsg ($reason)")

		if (!isTransient(post)) {
			logger.logStateChange(parMsg, reason)
		}

		// The final Cancelled state is set from the queue, so it lands after tasks already posted
		// for this run.
		if (post is Cancelling) {
			eventQueue.post({
				stateFlow.value = Cancelled
				logger.logStateChange(describeState(Cancelled), reason)
			})
		}
	}

	/**
	 * Looks up the output of the current state and, for a separate (not in-place) output with a
	 * media URI, hands it to processor.saveOutput on ioScope without waiting.
	 */
	fun closePreviousReference() {

		eventQueue.post({})
		val output = when (val s = stateFlow.value) {
			is Processing -> s.output
			is NoReference -> s.context.output
			is ReadyReference -> s.context.output
			is Failed -> s.output
			else -> null
		}

		val eventUri = output?.mediaUri
		if (output != null && !output.inPlace && eventUri != null) {
			ioScope.launch {
				processor.saveOutput(output, eventUri)
			}
		}
	}

	/**
	 * Publishes a Failed state with no in-place flag and no output; msg only goes to the logs.
	 */
	fun setErrorState(newInput: InputSource, sourceInfo: MediaSource, code: ErrorCode, msg: String?) {
		val error = Failed(newInput, sourceInfo, false, newInput.mediaUri, code, null)

		stateFlow.value = error
		val parMsg = describeState(error)
		DebugLog.log(Log.DEBUG, "State changed to $parMsg ($msg)")
		if (!isTransient(error)) {
			logger.logStateChange(parMsg, msg)
		}
	}

	/**
	 * Resolves a reference chosen by the user (the true flag in logSelectedFile) on the I/O
	 * context before validating it.
	 */
	suspend fun setReference(context: ReferenceContext, uri: Uri) {
		DebugLog.log(1, "Set reference to $uri")
		logger.logSelectedFile(true, uri)

		val reference = runOnIo { referenceResolver.resolve(uri) }
		processReference(context, reference)
	}

	/**
	 * Validates a reference video and moves to ReadyReference, Failed with BAD_CODEC, or an
	 * invalid-reference state.
	 */
	suspend fun processReference(context: ReferenceContext, reference: MediaSource) {
		DebugLog.log(1, "Set reference video: $reference")
		// While a ReadyReference is shown, the new reference is displayed at once with loading
		// set. Any other state is left as is.
		stateFlow.value = when (val state = stateFlow.value) {
			is ReadyReference -> state.copy(reference = reference, loading = true)
			else -> state
		}

		val parsed = runOnIo {
			metadataLoader.load(reference)
		}
		DebugLog.log(1, "Reference parsed")

		val box = parsed.box
		reference.box = box
		if (box != null && box.isValid()) {
			val videoTrack = box.videoTrack()
			val audioTrack = box.audioTrack()

			// A reference needs at least one track, and the codec of each present track is read
			// from the first child of its stsd atom. Any exception while walking the atoms becomes
			// "track info error".
			val error: String? = if (videoTrack == null && audioTrack == null) {
				"no track"
			} else {
				try {
					val videoCodec = if (videoTrack != null) {
						(videoTrack.findChild("mdia").findChild("minf").findChild("stbl").findChild("stsd").children()[0] as Atom).type
					} else null
					val audioCodec = if (audioTrack != null) {
						(audioTrack.findChild("mdia").findChild("minf").findChild("stbl").findChild("stsd").children()[0] as Atom).type
					} else null
					// Accepted video codecs are avc1, mp4v, hvc1 and hev1; audio must be mp4a. For
					// example, a file with hvc1 video and no audio passes.
					if (videoTrack != null && "avc1" != videoCodec && "mp4v" != videoCodec && "hvc1" != videoCodec
						&& "hev1" != videoCodec) {
						"invalid video codec: $videoCodec"
					} else if (audioTrack != null && "mp4a" != audioCodec) {
						"invalid audio codec: $audioCodec"
					} else null
				} catch (e: Exception) {
					DebugLog.logException(Log.INFO, "Error accessing codec information", e)
					"track info error"
				}
			}
			// Codec configuration is only logged for analytics here. Its failures are caught and
			// reported as "audio error" or "video error", so they never block the Ready state.
			if (error == null) {

					val codecConfig = environment.analytics
					if (audioTrack != null) {
						try {
							val esds = audioTrack.findChild("mdia").findChild("minf").findChild("stbl").findChild("stsd").findChild("mp4a").findChild("esds")
							"audio ${Hex.encode((esds as EsdsAtom).decoderConfig())}".also {
								codecConfig.logCodecConfig(it)
								DebugLog.log(Log.VERBOSE, "Codec config: $it")
							}
						} catch (e: Exception) {
							DebugLog.logException(Log.WARN, "Audio codec config error ", e)

							codecConfig.logCodecConfig("audio error")
						}
					}
					if (videoTrack != null) {
						try {
							val sampleEntry =
								videoTrack.findChild("mdia").findChild("minf").findChild("stbl").findChild("stsd").children()[0] as SampleEntry
							// Reads two 16-bit values at offset 24 of the sample entry data,
							// logged as width x height. At offset 78 it reads a 32-bit length
							// followed by a four-character code.
							val buf = ByteBuffer.wrap(sampleEntry.data)
							(buf as Buffer).position(24)
							val w = IsoTypeReader.readUInt16(buf)
							val h = IsoTypeReader.readUInt16(buf)

							(buf as Buffer).position(78)
							// The length counts its own eight bytes of length and type, so a value
							// of 50 leaves 42 bytes to copy as extradata.
							val size = IsoTypeReader.readUInt32(buf).toInt() - 8
							val profile = IsoTypeReader.read4cc(buf)
							val extradata = ByteArray(size)
							buf.get(extradata)
							val msg = "$profile ${w}x${h} ${Hex.encode(extradata)}"

							codecConfig.logCodecConfig(msg)
							DebugLog.log(Log.VERBOSE, "Codec config: $msg")

						} catch (e: Exception) {

							DebugLog.logException(Log.WARN, "Video codec config error ", e)

							codecConfig.logCodecConfig("video error")
						}
					}
					// The reference is ready; both flags start false, which makes this state
					// transient and keeps it out of the analytics state log.
					val ready = ReadyReference(context, reference, false, false)
					stateFlow.value = ready
					DebugLog.log(Log.DEBUG, "State changed to ${describeState(ready)} (null)")
					if (!isTransient(ready)) {
						logger.logStateChange(describeState(ready), null)
					}
			} else {
				// A codec mismatch fails the whole context, keeping the chosen output so the UI
				// can still show its in-place flag and URI.
				val output = context.output

				val failed = Failed(context.input, context.media, output.inPlace, output.mediaUri, ErrorCode.BAD_CODEC, output)
				stateFlow.value = failed
				DebugLog.log(Log.DEBUG, "State changed to ${describeState(failed)} ($error)")
				if (!isTransient(failed))
					logger.logStateChange(describeState(failed), error)
			}
		} else {
			// Unparsed and invalid boxes are told apart in the message: the loader's own error or
			// "not parsed" when there is no box, and "not valid" otherwise.
			val error = if (box == null) {
				parsed.error ?: "not parsed"
			} else "not valid"

			// A user who replaces a reference gets invalid flags on the current screen state.
			val newRef = when (val state = stateFlow.value) {
				is NoReference -> state.copy(invalidSet = true, usedEarlier = false)
				is ReadyReference -> state.copy(reference = reference, loading = false, invalid = true)
				else -> {
					// In other states the reference came from suggestReference, so the invalid
					// pick is also reported as an exception before falling back to NoReference.
					DebugLog.log(Log.WARN, "Invalid reference automatically selected: $error")
					logger.logException(IllegalStateException("Invalid reference automatically selected"))

					NoReference(context, invalidSet = true)
				}
			}

			stateFlow.value = newRef
			DebugLog.log(Log.DEBUG, "State changed to ${describeState(newRef)} ($error)")
			if (!isTransient(newRef)) {
				logger.logStateChange(describeState(newRef), error)
			}
		}
	}

	/**
	 * Reports a call made in an unexpected state as a warning and a logged exception, without
	 * changing the state.
	 */
	fun failWithIllegalState(methodName: String) {
		val message =
			"$methodName in incorrect state: ${describeState(stateFlow.value)}"
		DebugLog.log(Log.WARN, message)
		logger.logException(IllegalStateException(message))
	}

	/**
	 * Moves a Repairing state to the SAVE phase at full progress, encodes the repaired result, and
	 * publishes Done if the run is still wanted.
	 */
	suspend fun saveOutput(
		scope: CoroutineScope,
		header: Header,
		context: ReferenceContext,
		reference: MediaSource
	) {
		val progress = RepairProgress(1F, RepairPhase.SAVE, header.current, header.total)
		stateFlow.value = when (val state = stateFlow.value) {
			is Repairing -> state.copy(progress = progress)
			else -> state
		}

		val output = context.output
		val eventResult = processor.encodeOutput(header, context.media, reference, output.file, output.mediaUri)
		val detail = "in-place".takeIf { output.inPlace }
		val current = stateFlow.value
		// A cancel without a follow-up input still lets the finished output be reported
		val cancellingThis = current is Cancelling && current.context == context && current.nextInput == null
		// scope is the coroutineScope from repair, so an inactive scope means the repair was
		// cancelled. For example, a Cancelling state that carries a new input drops this result.
		if (scope.isActive || cancellingThis) {
			val done = Done(context, eventResult)
			stateFlow.value = done
			DebugLog.log(Log.DEBUG, "State changed to ${describeState(done)} ($detail)")
			if (!isTransient(done)) {
				logger.logStateChange(describeState(done), detail)
			}
		}
	}

	/**
	 * Prepares the media, reserves output space for separate outputs, runs the repair and saves
	 * it.
	 */
	suspend fun repair(
		context: ReferenceContext,
		reference: MediaSource,
		option: Boolean
	) {
		val output = context.output
		processor.prepare(context.media)

		// An in-place output writes over the input file, so no extra space is reserved for it.
		val reservation: Long? = if (output.inPlace) null else outputStorage.reserveSpace(output.mediaUri, output.file)
		try {
			coroutineScope {
				saveOutput(this, processor.repair(context, reference, option), context, reference)
			}
		} finally {
			if (reservation != null) {
				// NonCancellable lets the release suspend and finish even when the repair was
				// cancelled, so reserved space is always returned.
				withContext(NonCancellable) {
					outputStorage.releaseSpace(reservation)
				}
			}
		}
	}

	/**
	 * Picks where the repaired file goes. It can end in Failed with NO_WRITABLE_DIR, in NoSpace,
	 * or go on to choose a reference.
	 */
	suspend fun selectOutputPath(
		input: InputSource,
		source: MediaSource,
		userReference: Uri?,
		outputUri: Uri?
	) {
		// An in-place repair needs a local file for the input; without one it fails with
		// CANT_OPEN_INPUT.
		if (input.inPlace) {
			val file = source.file

			if (file == null) {
				setErrorState(input, source, ErrorCode.CANT_OPEN_INPUT, "in place without a file")
				return
			}
			val output = Output(file, input.mediaUri, true)
			stateFlow.value = when (val s = stateFlow.value) {
				is Processing -> s.copy(output = output)
				else -> s
			}

			val context = ReferenceContext(input, source, output)

			suggestReference(context, userReference)
			return
		}

		val uriResult = runOnIo {
			outputStorage.resolvePath(source, outputUri)
		}

		DebugLog.log(1, "Output path selected ${uriResult.file} ${uriResult.notWritable}/${uriResult.fallback}")

		val file = uriResult.file
		when {
			// The directory cannot be written to; the file, if one was resolved, is kept so the UI
			// can still show it.
			uriResult.notWritable -> {
				val output = file?.let { Output(it, uriResult.uri, false) }
				val failed = Failed(input, source, false, uriResult.uri, ErrorCode.NO_WRITABLE_DIR, output)
				stateFlow.value = failed
				DebugLog.log(Log.DEBUG, "State changed to ${describeState(failed)} (null)")
				if (!isTransient(failed)) {
					logger.logStateChange(describeState(failed), null)
				}
			}
			// No output file could be placed, so it diagnoses whether in-place repair could be
			// offered instead; a null diagnostic means it can.
			file == null -> {
				val spaceLeft = uriResult.freeSpace
				val size = source.size
				val box = source.box

				val diagnostic = when {
					source.file == null -> "no file"
					box == null -> "not parsed"
					box.findAtom("moov") != null -> "MOOV present"
					else -> {
						val last = box.atoms.last()
						when {
							last.incomplete && last !is Free -> "truncated last atom - ${last.type}"
							// Space is judged against a twentieth of the input size: for a
							// 2,000,000,000-byte input, less than 100,000,000 bytes free blocks
							// in-place repair.
							spaceLeft < (size / 20) -> "not enough space"
							// Inputs above 4,070,000,000 bytes but under 2^32 (4,294,967,296) are
							// refused, as are larger ones whose mdat does not use a large size
							// field.
							size > 4070000000L -> when {
								size < 4294967296L -> "size close to 4GB"
								!box.mdat()!!.largeSize -> "4GB but 32bit header"
								else -> null
							}
							else -> null
						}
					}
				}

				val diagMessage = if (diagnostic == null) "IN-PLACE" else "NO IN-PLACE: $diagnostic"
				val noSpace = NoSpace(input, source, uriResult.uri, diagnostic, userReference)
				stateFlow.value = noSpace
				DebugLog.log(Log.DEBUG, "State changed to ${describeState(noSpace)} ($diagMessage)")
				if (!isTransient(noSpace)) {
					logger.logStateChange(describeState(noSpace), diagMessage)
				}
			}
			else -> {
				// A writable output file exists, so it is recorded on the Processing state and the
				// workflow moves on to choosing a reference.
				val output = Output(file, uriResult.uri, false)
				stateFlow.value = when (val s = stateFlow.value) {
					is Processing -> s.copy(output = output)
					else -> s
				}

				val context = ReferenceContext(input, source, output)
				suggestReference(context, userReference)
			}

		}
	}

	suspend fun suggestReference(context: ReferenceContext, userReference: Uri?) {
		// A user-supplied reference skips the search; the early return leaves the if-expression,
		// so suggestedRef only ever comes from findSuggestion.
		val suggestedRef = if (userReference != null) {
			setReference(context, userReference)
			return
		} else runOnIo {
			referenceFinder.findSuggestion(context)
		}

		val reference = suggestedRef.reference
		val msg = suggestedRef.message
		DebugLog.log(1, "Suggested reference $reference")
		val isSuccess = reference != null

		// The search outcome is logged as a stat, either "Success" or the finder's message
		// explaining the failure.
		logger.logStat(isSuccess, "stats", "suggestedReference", if (isSuccess) "Success" else msg)

		if (reference == null) {
			val noReference = NoReference(context)
			stateFlow.value = noReference
			DebugLog.log(Log.DEBUG, "State changed to ${describeState(noReference)} ($msg)")
			if (!isTransient(noReference)) {
				logger.logStateChange(describeState(noReference), msg)
			}
			return
		}
		processReference(context, reference)
	}

	/**
	 * Entry point for a new input. It releases the previous output, publishes the next state and
	 * queues processing.
	 */
	fun setInput(uri: Uri?, inPlace: Boolean, mediaUri: Uri?) {

		closePreviousReference()

		DebugLog.log(1, "Set input to $uri")
		val newInput: InputSource? = uri?.let { InputSource(it, inPlace, mediaUri) }
		if (newInput != null) {
			logger.logSelectedFile(false, uri)
		}

		val msg = when (newInput) {
			null -> "null Uri"
			else -> null
		}

		val previous = stateFlow.value

		// During a repair or cancel the new input is parked in Cancelling. Otherwise a null input
		// fails at once with INVALID_INPUT, and a non-null input starts Processing.
		val next = when (previous) {
			is Repairing -> Cancelling(previous.context, newInput)
			is Cancelling -> Cancelling(previous.context, newInput)
			else -> when (newInput) {
				null -> Failed(null, null, false, null, ErrorCode.INVALID_INPUT, null)
				else -> Processing(newInput)
			}
		}

		stateFlow.value = next

		val stateName = describeState(next)
		DebugLog.log(Log.DEBUG, "State changed to $stateName ($msg)")
		if (!isTransient(next)) {
			logger.logStateChange(stateName, msg)
		}
		// A parked input is applied only from the queue, after tasks already posted. That queued
		// switch is logged locally only, not sent to the analytics logger.
		when (next) {
			is Cancelling -> eventQueue.post({
				val queued = when (newInput) {
					null -> Failed(null, null, false, null, ErrorCode.INVALID_INPUT, null)
					else -> Processing(newInput)
				}
				stateFlow.value = queued
				DebugLog.log(Log.DEBUG, "State changed to ${describeState(queued)} ($msg)")
				if (newInput != null) {
					processInput(newInput)
				}
			})
			else -> newInput?.let {
				eventQueue.post({
					processInput(
							it)

				})
			}
		}
	}

	/**
	 * Publishes InputBroken when the input is not avc1 video, has no local file, or passes the
	 * sample check.
	 */
	suspend fun validateSamples(input: InputSource, media: MediaSource, box: Mp4Box) {
		if ("avc1" != Mp4Box.codecOf(box.videoTrack()) || media.file == null) {
			val notBroken = InputBroken(input, media)
			stateFlow.value = notBroken
			DebugLog.log(Log.DEBUG, "State changed to ${describeState(notBroken)} (null)")
			if (!isTransient(notBroken)) {
				logger.logStateChange(describeState(notBroken), null)
			}
			return
		}

		val check = runOnIo {
			metadataLoader.checkSamples(media)
		}

		val valid = check.valid
		val details = check.details
		logger.logStat(valid, "stats", "validateSamples", (if (valid) "VALID " else "BROKEN ") + details)
		// Only a failed sample check leads on to a repair.
		if (check.valid) {
			val notBroken = InputBroken(input, media)
			stateFlow.value = notBroken
			DebugLog.log(Log.DEBUG, "State changed to ${describeState(notBroken)} (null)")
			if (!isTransient(notBroken)) {
				logger.logStateChange(describeState(notBroken), null)
			}
			return
		}
		// A broken input is offered as its own reference
		selectOutputPath(input, media, media.uri, input.mediaUri)
	}

	/**
	 * Resolves and parses the input, stopping with CANT_OPEN_INPUT when parsing yields no box or
	 * INVALID_INPUT when there is no mdat.
	 */
	suspend fun processInput(input: InputSource) {
		val media = runOnIo {
			inputResolver.resolve(input.uri)
		}
		DebugLog.log(1, "Input resolved to: $media")
		stateFlow.value = when (val s = stateFlow.value) {
			is Processing -> s.copy(media = media)
			else -> s
		}

		val parsed = runOnIo {
			metadataLoader.load(media)
		}
		DebugLog.log(1, "Input parsed")
		val box = parsed.box
		media.box = box
		if (box == null) {
			setErrorState(input, media, ErrorCode.CANT_OPEN_INPUT, parsed.error)
			return
		}
		if (box.mdat() == null) {
			setErrorState(input, media, ErrorCode.INVALID_INPUT, "no MDAT")
			return
		}
		// Only a valid, non-in-place input gets a sample check; all others go straight to choosing
		// an output without a user reference.
		if (box.isValid() && !input.inPlace) {
			validateSamples(input, media, box)
		} else {
			selectOutputPath(input, media, null, input.mediaUri)
		}
	}

	/**
	 * Runs a blocking call on ioContext and suspends the caller until it returns.
	 */
	suspend fun <T> runOnIo(block: () -> T) = withContext(ioContext) {
		block()
	}

	companion object {
		/**
		 * Maps each state to the fixed name used in logs and analytics; Failed is named by its
		 * error code, and the flags on NoReference and ReadyReference choose between two names.
		 */
		fun describeState(s: ReferenceState): String {
			return when (s) {
				NotInitialized -> "NOT_INITIALIZED"
				is Processing -> "PROCESSING_INPUT"
				is InputBroken -> "INPUT_NOT_BROKEN"
				is NoSpace -> "NO_SPACE"

				is NoReference -> {
					if (s.invalidSet) "INVALID_REFERENCE_SET" else "NO_REFERENCE"
				}
				is ReadyReference -> {
					if (s.invalid) "INVALID_REFERENCE_CHANGE" else "READY"
				}
				is Repairing -> "REPAIRING"
				is Cancelling -> "CANCELLING"
				is Done -> "DONE"
				Cancelled -> "CANCELLED"
				is Failed -> when (s.error) {
					ErrorCode.BAD_CODEC -> "BAD_CODEC"
					ErrorCode.NO_WRITABLE_DIR -> "NO_WRITABLE_DIR"
					ErrorCode.COPYING_ERROR -> "COPYING_ERROR"
					ErrorCode.CANT_OPEN_INPUT -> "CANT_OPEN_INPUT"
					ErrorCode.INVALID_INPUT -> "INVALID_INPUT"
					ErrorCode.REPAIR_ERROR -> "REPAIR_ERROR"
				}
			}
		}
		/**
		 * Transient states are logged locally but not sent to logStateChange.
		 */
		fun isTransient(s: ReferenceState): Boolean {
			return s is NotInitialized || s is Processing || (s is ReadyReference && !s.invalid) || (s is Repairing) || (s is Cancelling)
		}

		fun toPathInfo(context: ReferenceContext): ReferenceInfo {
			val output = context.output
			return ReferenceInfo(context.input.uri, context.media.name, output.inPlace, output.mediaUri)
		}

		/**
		 * Builds the UI form of a state; states that have a context share the path info built by
		 * toPathInfo.
		 */
		fun toResultState(s: ReferenceState): UiState {
			return when (s) {
				NotInitialized -> UiStateNone
				Cancelled -> UiStateCancelled
				is Processing -> {
					val input = s.input
					val output = s.output
					// Before an output is chosen, the input's media URI is shown and in-place is
					// reported as false.
					UiStateProcessing(
						ReferenceInfo(input.uri, s.media?.name, output?.inPlace ?: false, if (output != null) output.mediaUri else input.mediaUri)
					)
				}
				is InputBroken -> UiStateInputOk(ReferenceInfo(s.input.uri, s.media.name, false, s.input.mediaUri))
				is NoSpace -> {
					val media = s.media
					// The space asked of the user is 5% above the media size: 1,000,000,000 bytes
					// gives 1,050,000,000. The flag is true when no reason blocks in-place repair.
					UiStateNoSpace(
						ReferenceInfo(s.input.uri, media.name, false, s.outputUri),
						(media.size * 1.05).toLong(),
						s.noInPlaceReason == null
					)
				}
				is NoReference -> UiStateNoReference(toPathInfo(s.context), s.invalidSet, s.usedEarlier)
				is ReadyReference -> UiStateReady(toPathInfo(s.context), s.reference?.name, s.loading, s.invalid)
				is Repairing -> UiStateRepairing(toPathInfo(s.context), s.progress)
				is Cancelling -> UiStateCancelling(toPathInfo(s.context))
				is Done -> UiStateDone(toPathInfo(s.context), s.result)
				is Failed -> {
					val input = s.input
					val info = if (input != null) {
						ReferenceInfo(input.uri, s.media?.name, s.inPlace, s.mediaUri)
					} else null
					UiStateFailed(info, s.error)
				}
			}
		}
	}
}
